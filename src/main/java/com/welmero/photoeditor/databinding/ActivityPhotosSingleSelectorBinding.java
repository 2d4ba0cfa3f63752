/*
 * Wraps the inflated activity_photos_single_selector layout and holds typed references to eighteen
 * of its child views, each found by id once when the binding is built. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or call bind directly
 * on a view that already has this layout. bind resolves every child in a fixed order and throws on
 * the first id it cannot find, so a binding object only exists when all of them are present. After
 * that the fields never change, and getRoot returns the RelativeLayout root that bind was given.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityPhotosSingleSelectorBinding implements ViewBinding {
  /**
   * The layout root, kept private with its concrete RelativeLayout type so getRoot can return it
   * without a cast; it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsSelectBottomCardContainer;

  @NonNull
  public final FrameLayout adsSelectTopCardContainer;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final FrameLayout fragmentPhotoSelect;

  @NonNull
  public final ImageView ivAlbumClose;

  @NonNull
  public final ImageView ivPhotoSelectorAlbumItems;

  @NonNull
  public final ImageView ivPhotoSelectorBack;

  @NonNull
  public final ConstraintLayout llPhotoSelectorAlbumItems;

  @NonNull
  public final LinearLayout llSelectorPhotos;

  @NonNull
  public final RecyclerView recyclerviewPhotoSelectorAlbumItems;

  @NonNull
  public final RecyclerView recyclerviewPhotoSelectorPhotos;

  @NonNull
  public final LinearLayout rlPhotoSelectorAlbumItems;

  @NonNull
  public final LinearLayout selectorPhotosTopView;

  @NonNull
  public final RelativeLayout topToolBar;

  @NonNull
  public final TextView tvPhotoSelectorAlbumItems;

  @NonNull
  public final FrameLayout viewProgressBarContainer;

  @NonNull
  public final LinearLayout viewSelectBottomCardContainer;

  @NonNull
  public final View viewSelectBottomCardPadding;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it only stores the references and does no lookup of its own.
   */
  private ActivityPhotosSingleSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsSelectBottomCardContainer,
      @NonNull FrameLayout adsSelectTopCardContainer, @NonNull AppCompatTextView btnDone,
      @NonNull FrameLayout fragmentPhotoSelect, @NonNull ImageView ivAlbumClose,
      @NonNull ImageView ivPhotoSelectorAlbumItems, @NonNull ImageView ivPhotoSelectorBack,
      @NonNull ConstraintLayout llPhotoSelectorAlbumItems, @NonNull LinearLayout llSelectorPhotos,
      @NonNull RecyclerView recyclerviewPhotoSelectorAlbumItems,
      @NonNull RecyclerView recyclerviewPhotoSelectorPhotos,
      @NonNull LinearLayout rlPhotoSelectorAlbumItems, @NonNull LinearLayout selectorPhotosTopView,
      @NonNull RelativeLayout topToolBar, @NonNull TextView tvPhotoSelectorAlbumItems,
      @NonNull FrameLayout viewProgressBarContainer,
      @NonNull LinearLayout viewSelectBottomCardContainer, @NonNull View viewSelectBottomCardPadding) {
    this.rootView = rootView;
    this.adsSelectBottomCardContainer = adsSelectBottomCardContainer;
    this.adsSelectTopCardContainer = adsSelectTopCardContainer;
    this.btnDone = btnDone;
    this.fragmentPhotoSelect = fragmentPhotoSelect;
    this.ivAlbumClose = ivAlbumClose;
    this.ivPhotoSelectorAlbumItems = ivPhotoSelectorAlbumItems;
    this.ivPhotoSelectorBack = ivPhotoSelectorBack;
    this.llPhotoSelectorAlbumItems = llPhotoSelectorAlbumItems;
    this.llSelectorPhotos = llSelectorPhotos;
    this.recyclerviewPhotoSelectorAlbumItems = recyclerviewPhotoSelectorAlbumItems;
    this.recyclerviewPhotoSelectorPhotos = recyclerviewPhotoSelectorPhotos;
    this.rlPhotoSelectorAlbumItems = rlPhotoSelectorAlbumItems;
    this.selectorPhotosTopView = selectorPhotosTopView;
    this.topToolBar = topToolBar;
    this.tvPhotoSelectorAlbumItems = tvPhotoSelectorAlbumItems;
    this.viewProgressBarContainer = viewProgressBarContainer;
    this.viewSelectBottomCardContainer = viewSelectBottomCardContainer;
    this.viewSelectBottomCardPadding = viewSelectBottomCardPadding;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as that
   * class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and stays detached, so the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityPhotosSingleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosSingleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because inflating with attachToRoot set
    // would return parent instead of the new root, and bind needs the root; parent here only
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_photos_single_selector, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout holding all eighteen ids, normally the root of
   * activity_photos_single_selector; any other root type fails the cast at the end with
   * ClassCastException.
   */
  @NonNull
  public static ActivityPhotosSingleSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // The labelled block is the single exit for failures: id always holds the id of the lookup in
    // progress, so a break leaves it naming the absent view. For example, if only btn_done is
    // missing, the first two lookups succeed, id becomes R.id.btn_done, the break skips the
    // constructor and the message names btn_done.
    missingId: {
      id = R.id.ads_select_bottom_card_container;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id; its generic result is cast to the declared FrameLayout here, so
      // a view with this id but another class fails with ClassCastException at this assignment
      // rather than at a later use.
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

      id = R.id.iv_photo_selector_album_items;
      ImageView ivPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorAlbumItems == null) {
        break missingId;
      }

      id = R.id.iv_photo_selector_back;
      ImageView ivPhotoSelectorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelectorBack == null) {
        break missingId;
      }

      id = R.id.ll_photo_selector_album_items;
      ConstraintLayout llPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoSelectorAlbumItems == null) {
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

      id = R.id.tv_photo_selector_album_items;
      TextView tvPhotoSelectorAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSelectorAlbumItems == null) {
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
      // Declared as plain View, so any view class with this id is accepted and only its presence
      // is checked.
      View viewSelectBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBottomCardPadding == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their view; the unchecked cast to
      // RelativeLayout is the one place the root's type is enforced.
      return new ActivityPhotosSingleSelectorBinding((RelativeLayout) rootView,
          adsSelectBottomCardContainer, adsSelectTopCardContainer, btnDone, fragmentPhotoSelect,
          ivAlbumClose, ivPhotoSelectorAlbumItems, ivPhotoSelectorBack, llPhotoSelectorAlbumItems,
          llSelectorPhotos, recyclerviewPhotoSelectorAlbumItems, recyclerviewPhotoSelectorPhotos,
          rlPhotoSelectorAlbumItems, selectorPhotosTopView, topToolBar, tvPhotoSelectorAlbumItems,
          viewProgressBarContainer, viewSelectBottomCardContainer, viewSelectBottomCardPadding);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message carries
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
