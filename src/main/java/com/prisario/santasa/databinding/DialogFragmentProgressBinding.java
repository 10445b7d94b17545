/*
 * Binds the dialog_fragment_progress layout, which holds a message text and a progress bar, to
 * typed references. inflate builds the tree and passes its root to bind. bind finds both views by
 * id and only then builds the holder, otherwise it throws naming the missing id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class DialogFragmentProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ProgressBar progressBar;

  private DialogFragmentProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself and not the parent;
    // attaching, if asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout for this cast to
      // hold.
      return new DialogFragmentProgressBinding((RelativeLayout) rootView, messageTv, progressBar);
    }
    // Only the first absent id in lookup order is reported: if message_tv and progress_bar are
    // both missing, the message names message_tv, in resource-name form such as
    // package:id/message_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
