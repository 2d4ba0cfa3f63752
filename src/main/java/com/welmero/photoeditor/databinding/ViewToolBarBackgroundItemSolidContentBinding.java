/*
 * Gives typed access to three required views of one layout: a preview image, a second image stored
 * as tvSelectFlag, and a RelativeLayout container. bind resolves them against an existing tree.
 * The inflate overloads create the tree from the layout resource and then call bind, so every
 * instance comes through bind.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemSolidContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final ImageView tvSelectFlag;

  @NonNull
  public final RelativeLayout viewPreviewContainer;

  private ViewToolBarBackgroundItemSolidContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundPreview, @NonNull ImageView tvSelectFlag,
      @NonNull RelativeLayout viewPreviewContainer) {
    this.rootView = rootView;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.tvSelectFlag = tvSelectFlag;
    this.viewPreviewContainer = viewPreviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // Each check breaks to the shared throw on the first null. With iv_background_preview present
    // but tv_select_flag absent, the message names tv_select_flag and the container lookup never
    // runs.
    missingId: {
      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.tv_select_flag;
      ImageView tvSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFlag == null) {
        break missingId;
      }

      id = R.id.view_preview_container;
      RelativeLayout viewPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewContainer == null) {
        break missingId;
      }

      // All three views are non-null here. The root itself must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewToolBarBackgroundItemSolidContentBinding((ConstraintLayout) rootView,
          ivBackgroundPreview, tvSelectFlag, viewPreviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false to the inflater yields parent-derived layout params.
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_solid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
