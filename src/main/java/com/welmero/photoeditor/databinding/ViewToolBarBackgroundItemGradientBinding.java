/*
 * Holds three required child views of one layout under typed fields: two images and a plain View.
 * bind looks each one up, and the inflate overloads produce the tree and then delegate to bind.
 * The private constructor is reached only from bind.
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

public final class ViewToolBarBackgroundItemGradientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final ImageView ivProTag;

  @NonNull
  public final View viewBorder;

  private ViewToolBarBackgroundItemGradientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundPreview, @NonNull ImageView ivProTag,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.ivProTag = ivProTag;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemGradientBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if iv_pro_tag is
    // absent, the exception names it and view_border is never checked.
    missingId: {
      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.iv_pro_tag;
      ImageView ivProTag = ViewBindings.findChildViewById(rootView, id);
      if (ivProTag == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast fails with ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new ViewToolBarBackgroundItemGradientBinding((ConstraintLayout) rootView,
          ivBackgroundPreview, ivProTag, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemGradientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemGradientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // Attaching is then an explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
