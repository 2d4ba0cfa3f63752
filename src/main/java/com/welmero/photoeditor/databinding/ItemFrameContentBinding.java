/*
 * Binds the seven child views of the item_frame_content layout to final fields so they can be
 * reached directly. inflate creates the tree and forwards it to bind, which resolves the ids in
 * declaration order. bind builds an instance only when all seven are present; otherwise it throws
 * a NullPointerException naming the first id not found. getRoot returns the root as a
 * ConstraintLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

public final class ItemFrameContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFrameContentItemBg;

  @NonNull
  public final DownloadProgressBar dpbFrameContentItemDownload;

  @NonNull
  public final FrameLayout flFrameContentContainer;

  @NonNull
  public final AppCompatImageView ivFrameContentItemDownload;

  @NonNull
  public final AppCompatImageView ivFrameContentItemPro;

  @NonNull
  public final AppCompatImageView ivFrameContentItemThumb;

  @NonNull
  public final View vFrameContentSelected;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * non-null.
   */
  private ItemFrameContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvFrameContentItemBg,
      @NonNull DownloadProgressBar dpbFrameContentItemDownload,
      @NonNull FrameLayout flFrameContentContainer,
      @NonNull AppCompatImageView ivFrameContentItemDownload,
      @NonNull AppCompatImageView ivFrameContentItemPro,
      @NonNull AppCompatImageView ivFrameContentItemThumb, @NonNull View vFrameContentSelected) {
    this.rootView = rootView;
    this.cvFrameContentItemBg = cvFrameContentItemBg;
    this.dpbFrameContentItemDownload = dpbFrameContentItemDownload;
    this.flFrameContentContainer = flFrameContentContainer;
    this.ivFrameContentItemDownload = ivFrameContentItemDownload;
    this.ivFrameContentItemPro = ivFrameContentItemPro;
    this.ivFrameContentItemThumb = ivFrameContentItemThumb;
    this.vFrameContentSelected = vFrameContentSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the returned root is detached and
    // the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. Attaching is left to
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_frame_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error code. id is set before each lookup, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.cv_frame_content_item_bg;
      CardView cvFrameContentItemBg = ViewBindings.findChildViewById(rootView, id);
      if (cvFrameContentItemBg == null) {
        break missingId;
      }

      id = R.id.dpb_frame_content_item_download;
      // The declared type fixes the generic return of findChildViewById; if the view with this id
      // is of another class, the assignment fails with ClassCastException rather than a
      // missing-view error.
      DownloadProgressBar dpbFrameContentItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (dpbFrameContentItemDownload == null) {
        break missingId;
      }

      id = R.id.fl_frame_content_container;
      FrameLayout flFrameContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFrameContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_frame_content_item_download;
      AppCompatImageView ivFrameContentItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameContentItemDownload == null) {
        break missingId;
      }

      id = R.id.iv_frame_content_item_pro;
      AppCompatImageView ivFrameContentItemPro = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameContentItemPro == null) {
        break missingId;
      }

      id = R.id.iv_frame_content_item_thumb;
      AppCompatImageView ivFrameContentItemThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameContentItemThumb == null) {
        break missingId;
      }

      id = R.id.v_frame_content_selected;
      View vFrameContentSelected = ViewBindings.findChildViewById(rootView, id);
      if (vFrameContentSelected == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the root cast requires the layout's root to
      // be a ConstraintLayout.
      return new ItemFrameContentBinding((ConstraintLayout) rootView, cvFrameContentItemBg,
          dpbFrameContentItemDownload, flFrameContentContainer, ivFrameContentItemDownload,
          ivFrameContentItemPro, ivFrameContentItemThumb, vFrameContentSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
