/*
 * Binds a layout whose FrameLayout root is itself the container. No child lookup happens, so both
 * the root and the container field refer to the same object.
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

public final class ViewPosterCenterAdBinding implements ViewBinding {
  /**
   * Same object as adsPosterCenterCardContainer once bind has run.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsPosterCenterCardContainer;

  private ViewPosterCenterAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsPosterCenterCardContainer) {
    this.rootView = rootView;
    this.adsPosterCenterCardContainer = adsPosterCenterCardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterCenterAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterCenterAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so it can be bound; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_poster_center_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterCenterAdBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is reported here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root cast to FrameLayout; a root of another class throws
    // ClassCastException.
    FrameLayout adsPosterCenterCardContainer = (FrameLayout) rootView;

    return new ViewPosterCenterAdBinding((FrameLayout) rootView, adsPosterCenterCardContainer);
  }
}
