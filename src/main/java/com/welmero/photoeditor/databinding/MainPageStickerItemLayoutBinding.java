/*
 * Binds main_page_sticker_item_layout, exposing a CardView and two ImageViews under a
 * ConstraintLayout root. inflate builds the tree detached, attaches it only on request, and passes
 * the root to bind. bind checks the three IDs in order and calls the private constructor only when
 * all are present, so every public field is set. The first missing child stops the lookups and is
 * reported by its resource name.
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

public final class MainPageStickerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBackground;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivProFlag;

  private MainPageStickerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBackground, @NonNull ImageView ivBackgroundImage,
      @NonNull ImageView ivProFlag) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivProFlag = ivProFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageStickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageStickerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation; attaching is a separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_page_sticker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageStickerItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; if iv_background_image is absent, id stays on that ID when
    // the code breaks out, and iv_pro_flag is never checked.
    missingId: {
      id = R.id.card_background;
      CardView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type throws ClassCastException.
      return new MainPageStickerItemLayoutBinding((ConstraintLayout) rootView, cardBackground,
          ivBackgroundImage, ivProFlag);
    }
    // Reached only through a break, so id names the child that was not found; getResourceName
    // turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
