/*
 * Binds the edit-view layout, whose RelativeLayout root is also the photo container, so the two
 * fields refer to one view. inflate creates the layout, optionally attaches it to the given parent
 * and then calls bind. bind does no child lookups and fails only on a null or non-RelativeLayout
 * root.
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

public final class ViewEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewPhotoContainer;

  private ViewEditViewBinding(@NonNull RelativeLayout rootView,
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
  public static ViewEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child found by ID. Changes made through
    // viewPhotoContainer are therefore changes to the root that getRoot returns.
    RelativeLayout viewPhotoContainer = (RelativeLayout) rootView;

    return new ViewEditViewBinding((RelativeLayout) rootView, viewPhotoContainer);
  }
}
