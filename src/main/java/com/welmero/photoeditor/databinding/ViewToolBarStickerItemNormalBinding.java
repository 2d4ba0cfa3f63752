/*
 * Wraps one inflated view_tool_bar_sticker_item_normal layout with a ConstraintLayout root,
 * exposing a CardView and an ImageView as final fields. inflate creates the tree unattached,
 * optionally adds it to a parent, and hands it to bind. bind checks both ids in a fixed order
 * before the private constructor runs, so an instance never holds a null child.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarStickerItemNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStickerItemNormalBg;

  @NonNull
  public final ImageView ivStickerImage;

  /**
   * Reached only from bind, after both children have been found.
   */
  private ViewToolBarStickerItemNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStickerItemNormalBg, @NonNull ImageView ivStickerImage) {
    this.rootView = rootView;
    this.cvStickerItemNormalBg = cvStickerItemNormalBg;
    this.ivStickerImage = ivStickerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarStickerItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarStickerItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but unattached lets the parent's layout parameters apply;
    // addView then attaches when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_tool_bar_sticker_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The card is checked before the image; if both are absent, the error names
   * cv_sticker_item_normal_bg, because the break happens before iv_sticker_image is tried.
   */
  @NonNull
  public static ViewToolBarStickerItemNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cv_sticker_item_normal_bg;
      CardView cvStickerItemNormalBg = ViewBindings.findChildViewById(rootView, id);
      if (cvStickerItemNormalBg == null) {
        break missingId;
      }

      id = R.id.iv_sticker_image;
      ImageView ivStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ViewToolBarStickerItemNormalBinding((ConstraintLayout) rootView,
          cvStickerItemNormalBg, ivStickerImage);
    }
    // id still holds whichever lookup failed, so the resource name in the message matches the view
    // that broke the bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
