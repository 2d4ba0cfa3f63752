/*
 * Wraps one inflated view_tool_bar_sticker_title_item_header layout with a RelativeLayout root, an
 * ImageView and an untyped background View. inflate creates the tree and passes it to bind, which
 * checks the image and then the background. Only when both are found does bind call the private
 * constructor, so every field is non-null.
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

public final class ViewToolBarStickerTitleItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStickerTitle;

  /**
   * Kept as a plain View, so the layout may use any view type under view_bg without changing this
   * field.
   */
  @NonNull
  public final View viewBg;

  private ViewToolBarStickerTitleItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStickerTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivStickerTitle = ivStickerTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarStickerTitleItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attachment; if attachToParent is true,
    // parent.addView runs and a null parent fails there.
    View root = inflater.inflate(R.layout.view_tool_bar_sticker_title_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_sticker_title;
      ImageView ivStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerTitle == null) {
        break missingId;
      }

      // Checked second, so when the title image is also absent, the error names iv_sticker_title
      // and this lookup never runs.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, even
      // after both lookups succeed.
      return new ViewToolBarStickerTitleItemHeaderBinding((RelativeLayout) rootView, ivStickerTitle,
          viewBg);
    }
    // id holds the failed lookup's value, turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
