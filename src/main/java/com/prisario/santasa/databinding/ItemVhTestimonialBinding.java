/*
 * Wraps the item_vh_testimonial layout: a LinearLayout root with an author text view, a circular
 * image and the testimonial text. bind finds each view by id under the given root. It either
 * returns the filled binding or throws a NullPointerException naming the first id it could not
 * resolve.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVhTestimonialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView testTv;

  private ItemVhTestimonialBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTv,
      @NonNull CircleImageView callerIv, @NonNull TextView testTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.callerIv = callerIv;
    this.testTv = testTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhTestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-based layout params are applied. The
    // result is a detached view for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhTestimonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vh_testimonial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhTestimonialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        break missingId;
      }

      // caller_iv is also looked up by the profile and video list bindings. This lookup searches
      // only the tree under rootView, so it resolves to this layout's own image.
      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.test_tv;
      TextView testTv = rootView.findViewById(id);
      if (testTv == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, and the root must be a
      // LinearLayout for this cast to pass.
      return new ItemVhTestimonialBinding((LinearLayout) rootView, authorTv, callerIv, testTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
