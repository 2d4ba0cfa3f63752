/*
 * Wraps one inflated view_tool_bar_sticker_item_emoji layout with a RelativeLayout root and a
 * single required ImageView child. inflate builds the tree and passes it to bind, which checks the
 * child and then calls the private constructor.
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

public final class ViewToolBarStickerItemEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStickerImage;

  private ViewToolBarStickerItemEmojiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStickerImage) {
    this.rootView = rootView;
    this.ivStickerImage = ivStickerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarStickerItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * after inflation.
   */
  @NonNull
  public static ViewToolBarStickerItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tool_bar_sticker_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a RelativeLayout.
   */
  @NonNull
  public static ViewToolBarStickerItemEmojiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_sticker_image;
      ImageView ivStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even though the
      // image child was found.
      return new ViewToolBarStickerItemEmojiBinding((RelativeLayout) rootView, ivStickerImage);
    }
    // With one lookup, a failure always names iv_sticker_image, in the package:id/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
