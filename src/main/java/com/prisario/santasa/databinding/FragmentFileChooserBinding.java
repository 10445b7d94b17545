/*
 * Wraps the file chooser layout so callers reach its camera and gallery rows as typed fields. Both
 * inflate overloads end in bind, which builds the binding only when both rows are found under the
 * root and otherwise throws with the missing row's id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentFileChooserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileChooserCamera;

  @NonNull
  public final LinearLayout fileChooserGallery;

  private FragmentFileChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileChooserCamera, @NonNull LinearLayout fileChooserGallery) {
    this.rootView = rootView;
    this.fileChooserCamera = fileChooserCamera;
    this.fileChooserGallery = fileChooserGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves adding to
    // the addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the camera row is found but the gallery row is not, id holds file_chooser_gallery's id
      // when control reaches the throw.
      id = R.id.file_chooser_camera;
      LinearLayout fileChooserCamera = rootView.findViewById(id);
      if (fileChooserCamera == null) {
        break missingId;
      }

      id = R.id.file_chooser_gallery;
      LinearLayout fileChooserGallery = rootView.findViewById(id);
      if (fileChooserGallery == null) {
        break missingId;
      }

      return new FragmentFileChooserBinding((LinearLayout) rootView, fileChooserCamera,
          fileChooserGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
