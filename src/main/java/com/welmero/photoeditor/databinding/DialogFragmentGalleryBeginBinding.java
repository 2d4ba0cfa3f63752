/*
 * Exposes ten views of the dialog_fragment_gallery_begin layout as public final fields beneath a
 * ConstraintLayout root. The ten are two nested ConstraintLayouts, three AppCompatImageViews and
 * five AppCompatTextViews. inflate creates the tree and delegates to bind. bind can equally be
 * handed a tree that already exists. bind resolves the IDs one by one in a fixed order, and any
 * null result sends it straight to a NullPointerException carrying that view's resource name. It
 * builds the holder only when all ten are present.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentGalleryBeginBinding implements ViewBinding {
  /**
   * The root comes from the argument to bind, not from a lookup. It is kept apart from
   * csGalleryBeginView and galleryBeginBg, which are found by ID below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csGalleryBeginView;

  @NonNull
  public final ConstraintLayout galleryBeginBg;

  @NonNull
  public final AppCompatTextView galleryBeginContent;

  @NonNull
  public final AppCompatTextView galleryBeginTitle;

  @NonNull
  public final AppCompatImageView ivGalleryClose;

  @NonNull
  public final AppCompatImageView ivGalleryNewFeature;

  @NonNull
  public final AppCompatImageView ivGalleryTopBg;

  @NonNull
  public final AppCompatTextView tvAddGalleryLater;

  @NonNull
  public final AppCompatTextView tvAddGalleryTryNow;

  @NonNull
  public final AppCompatTextView tvBeginGalleryEnable;

  /**
   * Private, so instances exist only through bind, which has already rejected any null view. The
   * argument list must stay in step with the call in bind, because most parameters share a type
   * and a reordering would still compile.
   */
  private DialogFragmentGalleryBeginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csGalleryBeginView, @NonNull ConstraintLayout galleryBeginBg,
      @NonNull AppCompatTextView galleryBeginContent,
      @NonNull AppCompatTextView galleryBeginTitle, @NonNull AppCompatImageView ivGalleryClose,
      @NonNull AppCompatImageView ivGalleryNewFeature,
      @NonNull AppCompatImageView ivGalleryTopBg,
      @NonNull AppCompatTextView tvAddGalleryLater,
      @NonNull AppCompatTextView tvAddGalleryTryNow,
      @NonNull AppCompatTextView tvBeginGalleryEnable) {
    this.rootView = rootView;
    this.csGalleryBeginView = csGalleryBeginView;
    this.galleryBeginBg = galleryBeginBg;
    this.galleryBeginContent = galleryBeginContent;
    this.galleryBeginTitle = galleryBeginTitle;
    this.ivGalleryClose = ivGalleryClose;
    this.ivGalleryNewFeature = ivGalleryNewFeature;
    this.ivGalleryTopBg = ivGalleryTopBg;
    this.tvAddGalleryLater = tvAddGalleryLater;
    this.tvAddGalleryTryNow = tvAddGalleryTryNow;
    this.tvBeginGalleryEnable = tvBeginGalleryEnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGalleryBeginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the new tree unattached, so the caller decides where getRoot()
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGalleryBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root, not parent. Attaching
    // happens afterwards through addView, and only when asked. That path needs a non-null parent,
    // while the non-attaching path accepts null.
    View root = inflater.inflate(R.layout.dialog_fragment_gallery_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGalleryBeginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id before searching, so whichever check breaks leaves id
    // pointing at the absent view. For example, if the first six views exist but
    // R.id.tv_add_gallery_later does not, id holds that value and the two later lookups are
    // skipped.
    missingId: {
      id = R.id.cs_gallery_begin_view;
      ConstraintLayout csGalleryBeginView = ViewBindings.findChildViewById(rootView, id);
      if (csGalleryBeginView == null) {
        break missingId;
      }

      id = R.id.gallery_begin_bg;
      ConstraintLayout galleryBeginBg = ViewBindings.findChildViewById(rootView, id);
      if (galleryBeginBg == null) {
        break missingId;
      }

      id = R.id.gallery_begin_content;
      AppCompatTextView galleryBeginContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryBeginContent == null) {
        break missingId;
      }

      id = R.id.gallery_begin_title;
      AppCompatTextView galleryBeginTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryBeginTitle == null) {
        break missingId;
      }

      id = R.id.iv_gallery_close;
      AppCompatImageView ivGalleryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryClose == null) {
        break missingId;
      }

      id = R.id.iv_gallery_new_feature;
      AppCompatImageView ivGalleryNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryNewFeature == null) {
        break missingId;
      }

      id = R.id.iv_gallery_top_bg;
      AppCompatImageView ivGalleryTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryTopBg == null) {
        break missingId;
      }

      id = R.id.tv_add_gallery_later;
      AppCompatTextView tvAddGalleryLater = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGalleryLater == null) {
        break missingId;
      }

      id = R.id.tv_add_gallery_try_now;
      AppCompatTextView tvAddGalleryTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGalleryTryNow == null) {
        break missingId;
      }

      id = R.id.tv_begin_gallery_enable;
      AppCompatTextView tvBeginGalleryEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginGalleryEnable == null) {
        break missingId;
      }

      // The cast requires the argument to be a ConstraintLayout, the type getRoot returns. A
      // different root type throws ClassCastException here, after all ten lookups have passed.
      return new DialogFragmentGalleryBeginBinding((ConstraintLayout) rootView, csGalleryBeginView,
          galleryBeginBg, galleryBeginContent, galleryBeginTitle, ivGalleryClose, ivGalleryNewFeature,
          ivGalleryTopBg, tvAddGalleryLater, tvAddGalleryTryNow, tvBeginGalleryEnable);
    }
    // Resolving the name turns an integer ID into a readable package:type/name string. Only the
    // first missing view appears in the message, even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
