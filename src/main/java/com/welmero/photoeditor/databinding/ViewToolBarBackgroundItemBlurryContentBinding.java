/*
 * Binds the view_tool_bar_background_item_blurry_content layout to two typed fields below a
 * ConstraintLayout root. It uses the same preview and border ids as the plain item binding,
 * without the card. inflate hands the inflated root to bind, which checks iv_background_preview
 * and then view_border and throws a NullPointerException naming the first id not found.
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

public final class ViewToolBarBackgroundItemBlurryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final View viewBorder;

  private ViewToolBarBackgroundItemBlurryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundPreview, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Adding it to the parent happens on the
    // next lines, and only when requested.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_blurry_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      // view_border is taken as plain View, so any view class with that id is accepted.
      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewToolBarBackgroundItemBlurryContentBinding((ConstraintLayout) rootView,
          ivBackgroundPreview, viewBorder);
    }
    // id holds the first id that failed. For example, if only view_border is absent, its name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
