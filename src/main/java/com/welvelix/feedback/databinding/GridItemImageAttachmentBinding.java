/*
 * Binds the grid_item_image_attachment layout, whose RelativeLayout root holds two required
 * ImageViews. inflate forwards to bind, which looks both views up by id, stops at the first one
 * missing and throws a NullPointerException naming it. The root is stored twice, as the private
 * rootView and as the public rlImageAttachment.
 */
package com.welvelix.feedback.databinding;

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

/**
 * View binding for the {@code grid_item_image_attachment} layout.
 */
public final class GridItemImageAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAttachmentImage;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RelativeLayout rlImageAttachment;

  /**
   * The constructor is private, and only bind calls it, after both child lookups have succeeded.
   */
  private GridItemImageAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAttachmentImage, @NonNull ImageView ivRemove,
      @NonNull RelativeLayout rlImageAttachment) {
    this.rootView = rootView;
    this.ivAttachmentImage = ivAttachmentImage;
    this.ivRemove = ivRemove;
    this.rlImageAttachment = rlImageAttachment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemImageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemImageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the view is added to it afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_image_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemImageAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; if both
    // views are missing, iv_attachment_image is the one reported.
    missingId: {
      id = R.id.iv_attachment_image;
      ImageView ivAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentImage == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as rlImageAttachment, so this step
      // cannot report a missing id, though the cast fails if the root is not a RelativeLayout.
      RelativeLayout rlImageAttachment = (RelativeLayout) rootView;

      return new GridItemImageAttachmentBinding((RelativeLayout) rootView, ivAttachmentImage,
          ivRemove, rlImageAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
