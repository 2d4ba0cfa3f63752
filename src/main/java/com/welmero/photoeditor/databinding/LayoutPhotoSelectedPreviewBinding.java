/*
 * Wraps the inflated photo-selected preview layout in one object whose final fields point at its
 * views, so callers read them without their own lookups. Either inflate overload inflates the
 * layout and then calls bind, and bind can also be given a root that was inflated elsewhere. bind
 * looks up each required child by id in a fixed order and, at the first one not found, throws a
 * NullPointerException naming that id's resource. Only when all are present does it call the
 * private constructor. The root view doubles as llBottomBar, so both refer to one LinearLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;

public final class LayoutPhotoSelectedPreviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImagePhoto;

  @NonNull
  public final ImageView ivPhotoSelectorAlbumItems;

  @NonNull
  public final ImageView ivPhotoSelectorEmpty;

  @NonNull
  public final ImageView ivPhotoSelectorFold;

  @NonNull
  public final ImageView ivPreviewImages;

  @NonNull
  public final LottieAnimationView lavPhotoSelectorAlbumGuide;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final ConstraintLayout llPhotoSelectorAlbumItems;

  @NonNull
  public final NoTouchRelativeContainer rlExpand;

  @NonNull
  public final RelativeLayout rlPhotoSelectorPreviewContainer;

  @NonNull
  public final NoTouchRelativeContainer rlShrink;

  @NonNull
  public final RecyclerView rvPreviewSelectedPhotos;

  @NonNull
  public final TextView tvCountSelected;

  @NonNull
  public final TextView tvCountSelectedShrink;

  @NonNull
  public final TextView tvCurrentSelected;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhotoSelectorAlbumItems;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private LayoutPhotoSelectedPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImagePhoto, @NonNull ImageView ivPhotoSelectorAlbumItems,
      @NonNull ImageView ivPhotoSelectorEmpty, @NonNull ImageView ivPhotoSelectorFold,
      @NonNull ImageView ivPreviewImages,
      @NonNull LottieAnimationView lavPhotoSelectorAlbumGuide, @NonNull LinearLayout llBottomBar,
      @NonNull ConstraintLayout llPhotoSelectorAlbumItems,
      @NonNull NoTouchRelativeContainer rlExpand,
      @NonNull RelativeLayout rlPhotoSelectorPreviewContainer,
      @NonNull NoTouchRelativeContainer rlShrink, @NonNull RecyclerView rvPreviewSelectedPhotos,
      @NonNull TextView tvCountSelected, @NonNull TextView tvCountSelectedShrink,
      @NonNull TextView tvCurrentSelected, @NonNull TextView tvMessage,
      @NonNull TextView tvPhotoSelectorAlbumItems) {
    this.rootView = rootView;
    this.ivImagePhoto = ivImagePhoto;
    this.ivPhotoSelectorAlbumItems = ivPhotoSelectorAlbumItems;
    this.ivPhotoSelectorEmpty = ivPhotoSelectorEmpty;
    this.ivPhotoSelectorFold = ivPhotoSelectorFold;
    this.ivPreviewImages = ivPreviewImages;
    this.lavPhotoSelectorAlbumGuide = lavPhotoSelectorAlbumGuide;
    this.llBottomBar = llBottomBar;
    this.llPhotoSelectorAlbumItems = llPhotoSelectorAlbumItems;
    this.rlExpand = rlExpand;
    this.rlPhotoSelectorPreviewContainer = rlPhotoSelectorPreviewContainer;
    this.rlShrink = rlShrink;
    this.rvPreviewSelectedPhotos = rvPreviewSelectedPhotos;
    this.tvCountSelected = tvCountSelected;
    this.tvCountSelectedShrink = tvCountSelectedShrink;
    this.tvCurrentSelected = tvCurrentSelected;
    this.tvMessage = tvMessage;
    this.tvPhotoSelectorAlbumItems = tvPhotoSelectorAlbumItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not turned into layout params, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutPhotoSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent, while bind
    // needs the inflated root; parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.layout_photo_selected_preview, parent, false);
    // The manual add attaches the root without changing what is returned; this path needs a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and the first failure wins: with both iv_image_photo and
   * tv_message absent, only iv_image_photo is reported.
   */
  @NonNull
  public static LayoutPhotoSelectedPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block know which view
      // failed.
      id = R.id.iv_image_photo;
      // findChildViewById searches each direct child's subtree in child order, never the root
      // itself, and returns null if the root is not a ViewGroup; a view of another class under
      // this id throws ClassCastException here rather than breaking out.
      ImageView ivImagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_selector_album_items;
      ImageView ivPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      id = R.id.iv_photo_selector_empty;
      ImageView ivPhotoSelectorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorEmpty == null) {
        break missingId;
      }

      id = R.id.iv_photo_selector_fold;
      ImageView ivPhotoSelectorFold = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorFold == null) {
        break missingId;
      }

      id = R.id.iv_preview_images;
      ImageView ivPreviewImages = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImages == null) {
        break missingId;
      }

      id = R.id.lav_photo_selector_album_guide;
      LottieAnimationView lavPhotoSelectorAlbumGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavPhotoSelectorAlbumGuide == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the root; a root that isn't a
      // LinearLayout throws here, after the first six lookups have passed.
      LinearLayout llBottomBar = (LinearLayout) rootView;

      id = R.id.ll_photo_selector_album_items;
      ConstraintLayout llPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      NoTouchRelativeContainer rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rl_photo_selector_preview_container;
      RelativeLayout rlPhotoSelectorPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoSelectorPreviewContainer == null) {
        break missingId;
      }

      id = R.id.rl_shrink;
      NoTouchRelativeContainer rlShrink = ViewBindings.findChildViewById(rootView, id);
      if (rlShrink == null) {
        break missingId;
      }

      id = R.id.rv_preview_selected_photos;
      RecyclerView rvPreviewSelectedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.tv_count_selected;
      TextView tvCountSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSelected == null) {
        break missingId;
      }

      id = R.id.tv_count_selected_shrink;
      TextView tvCountSelectedShrink = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSelectedShrink == null) {
        break missingId;
      }

      id = R.id.tv_current_selected;
      TextView tvCurrentSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelected == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_photo_selector_album_items;
      TextView tvPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      // Casts the root a second time for rootView, so rootView and llBottomBar hold the same
      // instance.
      return new LayoutPhotoSelectedPreviewBinding((LinearLayout) rootView, ivImagePhoto,
          ivPhotoSelectorAlbumItems, ivPhotoSelectorEmpty, ivPhotoSelectorFold, ivPreviewImages,
          lavPhotoSelectorAlbumGuide, llBottomBar, llPhotoSelectorAlbumItems, rlExpand,
          rlPhotoSelectorPreviewContainer, rlShrink, rvPreviewSelectedPhotos, tvCountSelected,
          tvCountSelectedShrink, tvCurrentSelected, tvMessage, tvPhotoSelectorAlbumItems);
    }
    // getResourceName returns the package:type/entry form, so a missing rl_shrink gives a message
    // ending in :id/rl_shrink after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
