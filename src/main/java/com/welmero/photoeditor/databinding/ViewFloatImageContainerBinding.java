/*
 * Binds the float-image container layout, which consists of a single RelativeLayout that serves as
 * both the root and the photo container. Views come either from inflate, which then calls bind, or
 * straight from a caller's call to bind. With no children to look up, bind never reports a missing
 * ID; it fails only on a null view or a failed cast.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewFloatImageContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewPhotoContainer;

  private ViewFloatImageContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewPhotoContainer) {
    this.rootView = rootView;
    this.viewPhotoContainer = viewPhotoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatImageContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same RelativeLayout. Code that replaces or detaches one
    // therefore affects what the other returns.
    RelativeLayout viewPhotoContainer = (RelativeLayout) rootView;

    return new ViewFloatImageContainerBinding((RelativeLayout) rootView, viewPhotoContainer);
  }
}
