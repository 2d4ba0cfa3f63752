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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Binding for activity_photos_selector, with a RelativeLayout root and 20 required child views.
 * Every lookup must succeed or bind() throws, so all public fields are non-null once a binding
 * exists. That includes both ad card containers and the three RecyclerViews, which callers can
 * touch without null checks.
 */
public final class ActivityPhotosSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsSelectBottomCardContainer;

  @NonNull
  public final FrameLayout adsSelectTopCardContainer;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final ConstraintLayout clShowAllAlbums;

  @NonNull
  public final FrameLayout fragmentPhotoSelect;

  @NonNull
  public final ImageView ivAlbumClose;

  @NonNull
  public final ImageView ivPhotoSelectorBack;

  @NonNull
  public final ImageView ivShowSelectorAlbumName;

  @NonNull
  public final LinearLayout llSelectorPhotos;

  @NonNull
  public final RecyclerView recyclerviewPhotoSelectorAlbumItems;

  @NonNull
  public final RecyclerView recyclerviewPhotoSelectorPhotos;

  @NonNull
  public final RecyclerView recyclerviewPreviewLayouts;

  @NonNull
  public final LinearLayout rlPhotoSelectorAlbumItems;

  @NonNull
  public final LinearLayout selectorPhotosTopView;

  @NonNull
  public final RelativeLayout topToolBar;

  @NonNull
  public final TextView tvShowSelectorAlbumName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewProgressBarContainer;

  @NonNull
  public final LinearLayout viewSelectBottomCardContainer;

  @NonNull
  public final View viewSelectBottomCardPadding;

  private ActivityPhotosSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsSelectBottomCardContainer,
      @NonNull FrameLayout adsSelectTopCardContainer, @NonNull AppCompatTextView btnDone,
      @NonNull ConstraintLayout clShowAllAlbums, @NonNull FrameLayout fragmentPhotoSelect,
      @NonNull ImageView ivAlbumClose, @NonNull ImageView ivPhotoSelectorBack,
      @NonNull ImageView ivShowSelectorAlbumName, @NonNull LinearLayout llSelectorPhotos,
      @NonNull RecyclerView recyclerviewPhotoSelectorAlbumItems,
      @NonNull RecyclerView recyclerviewPhotoSelectorPhotos,
      @NonNull RecyclerView recyclerviewPreviewLayouts, @NonNull LinearLayout rlPhotoSelectorAlbumItems,
      @NonNull LinearLayout selectorPhotosTopView, @NonNull RelativeLayout topToolBar,
      @NonNull TextView tvShowSelectorAlbumName, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewProgressBarContainer,
      @NonNull LinearLayout viewSelectBottomCardContainer,
      @NonNull View viewSelectBottomCardPadding) {
    this.rootView = rootView;
    this.adsSelectBottomCardContainer = adsSelectBottomCardContainer;
    this.adsSelectTopCardContainer = adsSelectTopCardContainer;
    this.btnDone = btnDone;
    this.clShowAllAlbums = clShowAllAlbums;
    this.fragmentPhotoSelect = fragmentPhotoSelect;
    this.ivAlbumClose = ivAlbumClose;
    this.ivPhotoSelectorBack = ivPhotoSelectorBack;
    this.ivShowSelectorAlbumName = ivShowSelectorAlbumName;
    this.llSelectorPhotos = llSelectorPhotos;
    this.recyclerviewPhotoSelectorAlbumItems = recyclerviewPhotoSelectorAlbumItems;
    this.recyclerviewPhotoSelectorPhotos = recyclerviewPhotoSelectorPhotos;
    this.recyclerviewPreviewLayouts = recyclerviewPreviewLayouts;
    this.rlPhotoSelectorAlbumItems = rlPhotoSelectorAlbumItems;
    this.selectorPhotosTopView = selectorPhotosTopView;
    this.topToolBar = topToolBar;
    this.tvShowSelectorAlbumName = tvShowSelectorAlbumName;
    this.tvTitle = tvTitle;
    this.viewProgressBarContainer = viewProgressBarContainer;
    this.viewSelectBottomCardContainer = viewSelectBottomCardContainer;
    this.viewSelectBottomCardPadding = viewSelectBottomCardPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is unattached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds layout params from the parent while returning the
    // inflated root itself. That root is what bind() must receive.
    View root = inflater.inflate(R.layout.activity_photos_selector, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosSelectorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order; the first null ends the block. Only that id is reported, so
    // reordering changes the error message when several views are absent.
    missingId: {
      id = R.id.ads_select_bottom_card_container;
      // The found view is cast to the declared type. A view with this id but another class throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout adsSelectBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsSelectBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.ads_select_top_card_container;
      FrameLayout adsSelectTopCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsSelectTopCardContainer == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cl_show_all_albums;
      ConstraintLayout clShowAllAlbums = ViewBindings.findChildViewById(rootView, id);
      if (clShowAllAlbums == null) {
        break missingId;
      }

      id = R.id.fragment_photo_select;
      FrameLayout fragmentPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhotoSelect == null) {
        break missingId;
      }

      id = R.id.iv_album_close;
      ImageView ivAlbumClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_selector_back;
      ImageView ivPhotoSelectorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorBack == null) {
        break missingId;
      }

      id = R.id.iv_show_selector_album_name;
      ImageView ivShowSelectorAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSelectorAlbumName == null) {
        break missingId;
      }

      id = R.id.ll_selector_photos;
      LinearLayout llSelectorPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llSelectorPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerview_photo_selector_album_items;
      RecyclerView recyclerviewPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      id = R.id.recyclerview_photo_selector_photos;
      RecyclerView recyclerviewPhotoSelectorPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPhotoSelectorPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_layouts;
      RecyclerView recyclerviewPreviewLayouts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewLayouts == null) {
        break missingId;
      }

      id = R.id.rl_photo_selector_album_items;
      LinearLayout rlPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      id = R.id.selector_photos_top_view;
      LinearLayout selectorPhotosTopView = ViewBindings.findChildViewById(rootView, id);
      if (selectorPhotosTopView == null) {
        break missingId;
      }

      id = R.id.top_tool_bar;
      RelativeLayout topToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.tv_show_selector_album_name;
      TextView tvShowSelectorAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSelectorAlbumName == null) {
        break missingId;
      }

      // This id is read from another package's R class. The lookup uses whatever int that constant
      // holds, so it must equal the id the tv_title view carries in this layout, or bind() throws.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_progress_bar_container;
      FrameLayout viewProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.view_select_bottom_card_container;
      LinearLayout viewSelectBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.view_select_bottom_card_padding;
      // Declared as plain View, so a view of any class with this id passes. It is only checked for
      // presence.
      View viewSelectBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBottomCardPadding == null) {
        break missingId;
      }

      // The root itself is never looked up, since findChildViewById searches children only. It
      // must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPhotosSelectorBinding((RelativeLayout) rootView,
          adsSelectBottomCardContainer, adsSelectTopCardContainer, btnDone, clShowAllAlbums,
          fragmentPhotoSelect, ivAlbumClose, ivPhotoSelectorBack, ivShowSelectorAlbumName,
          llSelectorPhotos, recyclerviewPhotoSelectorAlbumItems, recyclerviewPhotoSelectorPhotos,
          recyclerviewPreviewLayouts, rlPhotoSelectorAlbumItems, selectorPhotosTopView, topToolBar,
          tvShowSelectorAlbumName, tvTitle, viewProgressBarContainer,
          viewSelectBottomCardContainer, viewSelectBottomCardPadding);
    }
    // id is still the first failed lookup. getResourceName turns it into its "package:type/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
