/*
 * Wraps one inflated view_tool_bar_sticker_title_item_content layout with a RelativeLayout root
 * and three required children. Two of the children are ImageViews and one is an untyped View.
 * inflate creates the tree and passes it to bind, which finds each child in order and only then
 * calls the private constructor. A missing child makes bind throw, naming the first absent id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarStickerTitleItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStickerTitle;

  @NonNull
  public final ImageView ivStickerTitleProFlag;

  /**
   * Typed as plain View, so any view class under view_bg satisfies the lookup; callers get only
   * View methods without casting.
   */
  @NonNull
  public final View viewBg;

  private ViewToolBarStickerTitleItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStickerTitle, @NonNull ImageView ivStickerTitleProFlag,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivStickerTitle = ivStickerTitle;
    this.ivStickerTitleProFlag = ivStickerTitleProFlag;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarStickerTitleItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment stays manual; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_tool_bar_sticker_title_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookup order is iv_sticker_title, iv_sticker_title_pro_flag, then view_bg; for example, if
    // the pro flag and the background are both absent, only iv_sticker_title_pro_flag is reported.
    missingId: {
      id = R.id.iv_sticker_title;
      ImageView ivStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerTitle == null) {
        break missingId;
      }

      id = R.id.iv_sticker_title_pro_flag;
      ImageView ivStickerTitleProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerTitleProFlag == null) {
        break missingId;
      }

      // No subtype is required here, so this check fails only when no view carries the id at all.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new ViewToolBarStickerTitleItemContentBinding((RelativeLayout) rootView, ivStickerTitle,
          ivStickerTitleProFlag, viewBg);
    }
    // The message carries the package:id/entry name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
