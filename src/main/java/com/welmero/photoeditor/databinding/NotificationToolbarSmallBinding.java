/*
 * Wraps the notification_toolbar_small layout so callers reach its children through typed fields
 * instead of repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on a tree built elsewhere. bind resolves sixteen
 * children by id in a fixed order and throws on the first one absent, so a returned object has
 * every field set. The root LinearLayout is held twice: privately for getRoot and publicly as
 * vMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Instances are immutable holders: every field is final and is assigned once in the private
 * constructor, which only bind calls.
 */
public final class NotificationToolbarSmallBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot returns it, and it is the same
   * object as vMain.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind refuses to build the object
   * while any lookup comes back null.
   */
  @NonNull
  public final ImageView ivEditDot;

  @NonNull
  public final ImageView ivGalleryDot;

  @NonNull
  public final ImageView ivLayoutDot;

  @NonNull
  public final ImageView ivPosterDot;

  @NonNull
  public final ImageView ivScrapbookDot;

  @NonNull
  public final ImageView ivToolbarSetting;

  @NonNull
  public final RelativeLayout toolbarEdit;

  @NonNull
  public final RelativeLayout toolbarGallery;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout toolbarPoster;

  @NonNull
  public final RelativeLayout toolbarScrapbook;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvLayout;

  @NonNull
  public final TextView tvScrapbook;

  @NonNull
  public final TextView tvTemplates;

  /**
   * vMain is not looked up by id: bind assigns the root view itself here, so vMain and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout vMain;

  /**
   * Arguments are positional and many share a type, so swapping two ImageViews or TextViews in a
   * call would still compile but would store the wrong views.
   */
  private NotificationToolbarSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditDot, @NonNull ImageView ivGalleryDot,
      @NonNull ImageView ivLayoutDot, @NonNull ImageView ivPosterDot,
      @NonNull ImageView ivScrapbookDot, @NonNull ImageView ivToolbarSetting,
      @NonNull RelativeLayout toolbarEdit, @NonNull RelativeLayout toolbarGallery,
      @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout toolbarPoster,
      @NonNull RelativeLayout toolbarScrapbook, @NonNull TextView tvEdit,
      @NonNull TextView tvGallery, @NonNull TextView tvLayout, @NonNull TextView tvScrapbook,
      @NonNull TextView tvTemplates, @NonNull LinearLayout vMain) {
    this.rootView = rootView;
    this.ivEditDot = ivEditDot;
    this.ivGalleryDot = ivGalleryDot;
    this.ivLayoutDot = ivLayoutDot;
    this.ivPosterDot = ivPosterDot;
    this.ivScrapbookDot = ivScrapbookDot;
    this.ivToolbarSetting = ivToolbarSetting;
    this.toolbarEdit = toolbarEdit;
    this.toolbarGallery = toolbarGallery;
    this.toolbarLayout = toolbarLayout;
    this.toolbarPoster = toolbarPoster;
    this.toolbarScrapbook = toolbarScrapbook;
    this.tvEdit = tvEdit;
    this.tvGallery = tvGallery;
    this.tvLayout = tvLayout;
    this.tvScrapbook = tvScrapbook;
    this.tvTemplates = tvTemplates;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to apply to and the view is
   * attached nowhere; the caller must add getRoot() to a tree itself.
   */
  @NonNull
  public static NotificationToolbarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToolbarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.notification_toolbar_small, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the holder from an already inflated tree; rootView must be a LinearLayout, because it
   * is cast to one for both rootView and vMain, and any other type ends in ClassCastException.
   */
  @NonNull
  public static NotificationToolbarSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    missingId: {
      // Lookups run in source order: if both iv_gallery_dot and tv_edit were absent, the break at
      // iv_gallery_dot ends the search and only that id is reported.
      id = R.id.iv_edit_dot;
      ImageView ivEditDot = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDot == null) {
        break missingId;
      }

      id = R.id.iv_gallery_dot;
      ImageView ivGalleryDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryDot == null) {
        break missingId;
      }

      id = R.id.iv_layout_dot;
      ImageView ivLayoutDot = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutDot == null) {
        break missingId;
      }

      id = R.id.iv_poster_dot;
      ImageView ivPosterDot = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterDot == null) {
        break missingId;
      }

      id = R.id.iv_scrapbook_dot;
      ImageView ivScrapbookDot = ViewBindings.findChildViewById(rootView, id);
      if (ivScrapbookDot == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_setting;
      ImageView ivToolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSetting == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      RelativeLayout toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_gallery;
      RelativeLayout toolbarGallery = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGallery == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_poster;
      RelativeLayout toolbarPoster = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoster == null) {
        break missingId;
      }

      id = R.id.toolbar_scrapbook;
      RelativeLayout toolbarScrapbook = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScrapbook == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_layout;
      TextView tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }

      id = R.id.tv_scrapbook;
      TextView tvScrapbook = ViewBindings.findChildViewById(rootView, id);
      if (tvScrapbook == null) {
        break missingId;
      }

      id = R.id.tv_templates;
      TextView tvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplates == null) {
        break missingId;
      }

      LinearLayout vMain = (LinearLayout) rootView;

      // This point is reached only when all sixteen lookups returned a view.
      return new NotificationToolbarSmallBinding((LinearLayout) rootView, ivEditDot, ivGalleryDot,
          ivLayoutDot, ivPosterDot, ivScrapbookDot, ivToolbarSetting, toolbarEdit, toolbarGallery,
          toolbarLayout, toolbarPoster, toolbarScrapbook, tvEdit, tvGallery, tvLayout, tvScrapbook,
          tvTemplates, vMain);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // missing iv_edit_dot is reported as its name ending in id/iv_edit_dot rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
