/*
 * Binds the view_tool_bar_background_item_blurry_footer layout, a ConstraintLayout root with one
 * required image view, to a typed field. inflate hands the inflated root to bind, which looks up
 * iv_background_preview and either builds the binding or throws a NullPointerException naming that
 * id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemBlurryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundPreview;

  private ViewToolBarBackgroundItemBlurryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundPreview) {
    this.rootView = rootView;
    this.ivBackgroundPreview = ivBackgroundPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. The root is added to the parent on the
    // next lines, and only when requested.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_blurry_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryFooterBinding bind(@NonNull View rootView) {
    // There is only one lookup, but id is still kept in a variable so the failure path below can
    // name it.
    int id;
    missingId: {
      id = R.id.iv_background_preview;
      // A view with this id that is not an ImageView throws ClassCastException here instead of
      // yielding null.
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewToolBarBackgroundItemBlurryFooterBinding((ConstraintLayout) rootView,
          ivBackgroundPreview);
    }
    // With a single required view, any failure here names iv_background_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
