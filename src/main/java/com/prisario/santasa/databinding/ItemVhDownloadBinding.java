/*
 * Inflates or binds the item_vh_download layout, whose root is a RelativeLayout, and exposes its
 * download_tv text view as a final field. Both inflate overloads lead into bind. bind looks up the
 * child by id and, if it is absent, throws a NullPointerException naming that id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemVhDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadTv;

  private ItemVhDownloadBinding(@NonNull RelativeLayout rootView, @NonNull TextView downloadTv) {
    this.rootView = rootView;
    this.downloadTv = downloadTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it. Attaching is left
    // off here and is done by addView below only when attachToParent is set, so the view is added
    // at most once.
    View root = inflater.inflate(R.layout.item_vh_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.download_tv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      return new ItemVhDownloadBinding((RelativeLayout) rootView, downloadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
