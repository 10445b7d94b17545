/*
 * Binds the fragment_app_intro_item layout, an image with title, subtitle and description texts,
 * to typed references. inflate builds the tree and passes its root to bind. bind resolves all four
 * views by id before building the holder, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentAppIntroItemBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots elsewhere, this layout's root is a ScrollView, so getRoot()
   * returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView introIv;

  @NonNull
  public final TextView introSubtitleTv;

  @NonNull
  public final TextView titleTv;

  private FragmentAppIntroItemBinding(@NonNull ScrollView rootView, @NonNull TextView descTv,
      @NonNull ImageView introIv, @NonNull TextView introSubtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.introIv = introIv;
    this.introSubtitleTv = introSubtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root itself; with true it would
    // return the parent, and the later cast to ScrollView would fail.
    View root = inflater.inflate(R.layout.fragment_app_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppIntroItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for reporting: desc_tv is checked first, so if it and title_tv are both
      // missing, only desc_tv is named.
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.intro_iv;
      ImageView introIv = rootView.findViewById(id);
      if (introIv == null) {
        break missingId;
      }

      id = R.id.intro_subtitle_tv;
      TextView introSubtitleTv = rootView.findViewById(id);
      if (introSubtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException even when all four children exist.
      return new FragmentAppIntroItemBinding((ScrollView) rootView, descTv, introIv,
          introSubtitleTv, titleTv);
    }
    // getResourceName turns the integer id kept from the failed lookup into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
