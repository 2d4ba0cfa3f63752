/*
 * Holds typed references to the views of the item_dialog_album_items layout, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. A caller that already has an inflated view can call bind directly. bind looks up six child
 * ids in a fixed order and wraps the results in an instance whose fields never change, and getRoot
 * returns the root ConstraintLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemDialogAlbumItemsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as mRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it and getRoot refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumPhotosCount;

  @NonNull
  public final View viewAlbumPhotosDivider;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so no field is
   * ever null.
   */
  private ItemDialogAlbumItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivAlbumCover,
      @NonNull AppCompatImageView ivSelected, @NonNull ConstraintLayout mRootView,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAlbumPhotosCount,
      @NonNull View viewAlbumPhotosDivider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAlbumCover = ivAlbumCover;
    this.ivSelected = ivSelected;
    this.mRootView = mRootView;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumPhotosCount = tvAlbumPhotosCount;
    this.viewAlbumPhotosDivider = viewAlbumPhotosDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlbumItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated detached and without parent-derived layout
    // params, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlbumItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // type without attaching it. Attaching is done below with addView, so parent must be non-null
    // whenever attachToParent is true or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_album_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlbumItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step records the id before looking it up, so a break leaves id holding the first
    // missing view; if iv_selected and tv_album_name are both absent, only iv_selected is
    // reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_photos_count;
      TextView tvAlbumPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumPhotosCount == null) {
        break missingId;
      }

      id = R.id.view_album_photos_divider;
      View viewAlbumPhotosDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumPhotosDivider == null) {
        break missingId;
      }

      return new ItemDialogAlbumItemsBinding((ConstraintLayout) rootView, guideline, ivAlbumCover,
          ivSelected, mRootView, tvAlbumName, tvAlbumPhotosCount, viewAlbumPhotosDivider);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the exception names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
