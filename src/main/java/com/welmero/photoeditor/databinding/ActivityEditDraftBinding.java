/*
 * Ties the views of the activity_edit_draft layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate methods inflate the layout and end in bind, and a caller
 * holding an already inflated root can call bind directly. bind looks up eleven child views by id
 * in a fixed order. It builds an instance only when all of them were found and throws otherwise,
 * so an instance never holds a null view.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityEditDraftBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts it to RelativeLayout only after all lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frLoadingContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check.
   */
  private ActivityEditDraftBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frLoadingContainer, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivDelete, @NonNull ImageView ivImage,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llImageContainer, @NonNull LinearLayout llTopBar,
      @NonNull TextView tvCurrentIndex, @NonNull AppCompatTextView tvEdit,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.frLoadingContainer = frLoadingContainer;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.llBottomBar = llBottomBar;
    this.llImageContainer = llImageContainer;
    this.llTopBar = llTopBar;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvEdit = tvEdit;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be generated from it. attachToRoot
    // stays false and attaching happens below, because inflating with true would return the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_edit_draft, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDraftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the view it sought; the return
    // at its end is the only other exit. Example: with iv_close absent, fr_loading_container is
    // found, id becomes R.id.iv_close, the check breaks and the message names iv_close; the later
    // views are never searched.
    missingId: {
      id = R.id.fr_loading_container;
      // findChildViewById is generic, so the result is cast to FrameLayout at this assignment. A
      // view of another type under this id throws ClassCastException instead of yielding null.
      FrameLayout frLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (frLoadingContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tv_current_index;
      TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ActivityEditDraftBinding((RelativeLayout) rootView, frLoadingContainer, ivClose,
          ivDelete, ivImage, ivShare, llBottomBar, llImageContainer, llTopBar, tvCurrentIndex,
          tvEdit, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
