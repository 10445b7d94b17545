/*
 * Gives typed access to the item_docs layout: a LinearLayout holding a file icon and a title.
 * inflate hands the freshly inflated root to bind, and bind resolves both children by ID,
 * returning a holder with all fields set or throwing a NullPointerException that names the first
 * absent ID.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView titleTv;

  private ItemDocsBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileIcon,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by hand when attachToParent
    // is true, so bind never receives the parent in place of the root.
    View root = inflater.inflate(R.layout.item_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView fileIcon = rootView.findViewById(R.id.file_icon);
      if (fileIcon == null) {
        id = R.id.file_icon;
        break missingId;
      }
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; the file_icon and title_tv IDs are
      // also bound by ItemEmrBinding, which adds a date view.
      return new ItemDocsBinding((LinearLayout) rootView, fileIcon, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
