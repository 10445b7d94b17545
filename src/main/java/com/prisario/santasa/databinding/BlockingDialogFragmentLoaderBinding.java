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

/**
 * Binding for blocking_dialog_fragment_loader: the loader's message text.
 */
public final class BlockingDialogFragmentLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingMsgTv;

  private BlockingDialogFragmentLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingMsgTv) {
    this.rootView = rootView;
    this.loadingMsgTv = loadingMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockingDialogFragmentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockingDialogFragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blocking_dialog_fragment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockingDialogFragmentLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_msg_tv;
      TextView loadingMsgTv = rootView.findViewById(id);
      if (loadingMsgTv == null) {
        break missingId;
      }

      return new BlockingDialogFragmentLoaderBinding((LinearLayout) rootView, loadingMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
