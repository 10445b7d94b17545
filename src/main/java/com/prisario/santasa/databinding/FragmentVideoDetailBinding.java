/*
 * Gives typed access to the views of the fragment_video_detail layout, whose root must be a
 * RelativeLayout holding a RecyclerView. Both inflate overloads end in bind, which looks the
 * RecyclerView up by ID and either returns a holder with every field set or throws naming the
 * absent ID.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView videoCatItemRv;

  private FragmentVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView videoCatItemRv) {
    this.rootView = rootView;
    this.videoCatItemRv = videoCatItemRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root;
    // attachToParent is applied by hand afterwards, so bind always gets the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      RecyclerView videoCatItemRv = rootView.findViewById(R.id.video_cat_item_rv);
      if (videoCatItemRv == null) {
        id = R.id.video_cat_item_rv;
        break missingId;
      }
      // The cast fails with ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentVideoDetailBinding((RelativeLayout) rootView, videoCatItemRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
