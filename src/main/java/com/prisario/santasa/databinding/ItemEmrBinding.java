/*
 * Gives typed access to the item_emr layout: a LinearLayout with a date TextView, a file icon and
 * a title TextView. inflate passes the new root to bind, which resolves the three children in
 * order and builds the holder only when all exist, otherwise throwing a NullPointerException that
 * names the first ID it could not find.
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

public final class ItemEmrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView titleTv;

  private ItemEmrBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageView fileIcon, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.fileIcon = fileIcon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; the optional attach happens afterwards
    // with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // date_tv is checked first, so a row missing both the date and the icon reports date_tv.
      TextView dateTv = rootView.findViewById(R.id.date_tv);
      if (dateTv == null) {
        id = R.id.date_tv;
        break missingId;
      }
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
      return new ItemEmrBinding((LinearLayout) rootView, dateTv, fileIcon, titleTv);
    }
    // Example: without title_tv, id is R.id.title_tv and the message ends with a name in the form
    // package:id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
