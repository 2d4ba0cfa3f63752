/*
 * Wraps one inflated view_tool_bar_sticker_title_item_footer layout, whose RelativeLayout root
 * holds one required ImageView. inflate builds the tree and passes it to bind; bind verifies the
 * child before the private constructor runs.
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

public final class ViewToolBarStickerTitleItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStickerTitle;

  private ViewToolBarStickerTitleItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStickerTitle) {
    this.rootView = rootView;
    this.ivStickerTitle = ivStickerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarStickerTitleItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but unattached; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_sticker_title_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarStickerTitleItemFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The image is found by ViewBindings.findChildViewById, which searches below the root; a root
    // that itself carried iv_sticker_title would not count.
    missingId: {
      id = R.id.iv_sticker_title;
      ImageView ivStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outer view is not a
      // RelativeLayout.
      return new ViewToolBarStickerTitleItemFooterBinding((RelativeLayout) rootView, ivStickerTitle);
    }
    // Only one id is checked, so a thrown message always ends in id/iv_sticker_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
