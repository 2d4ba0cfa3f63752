/*
 * Wraps the banner placeholder layout, which has no child views to bind, so the binding holds only
 * its FrameLayout root. inflate builds the layout and passes it to bind, which only checks and
 * casts the root.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewEditBannerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewEditBannerPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_banner_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test and the cast below are the only checks bind
    // makes on the view it receives.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails this cast with a ClassCastException.
    return new ViewEditBannerPlaceholderBinding((FrameLayout) rootView);
  }
}
