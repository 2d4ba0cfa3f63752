/*
 * Binds the view_tool_bar_background layout to thirty public final fields plus a private root, so
 * callers reach its child views without doing their own lookups. Both inflate overloads inflate
 * the layout and pass its root to bind, and bind is also the entry point when the view already
 * exists. bind looks the ids up one after another and builds the object only when all thirty are
 * found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. One id, view_extra, is not kept as a view but wrapped in its own nested
 * binding.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.main.ui.view.NoTouchLinearContainer;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * never changes after construction. Each field except viewExtra holds a view that bind has already
 * checked against null.
 */
public final class ViewToolBarBackgroundBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it is given to RelativeLayout, so getRoot can
   * return this narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressButton backgroundProgressBtnDownload;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivBackgroundClose;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final ImageView ivBackgroundStore;

  @NonNull
  public final ImageView ivBackgroundTips;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final ImageView ivPaletteClose;

  @NonNull
  public final ImageView ivStickerSearch;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llDownloadVipResource;

  @NonNull
  public final LinearLayout llRewardVideo;

  @NonNull
  public final LinearLayout llUpgradeVip;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerViewBlurry;

  @NonNull
  public final RecyclerView recyclerViewGradient;

  @NonNull
  public final RecyclerView recyclerViewSolid;

  @NonNull
  public final RecyclerView recyclerviewBackgroundGroup;

  @NonNull
  public final RecyclerView recyclerviewBackgroundItem;

  @NonNull
  public final NoTouchRelativeContainer rlDownloadContainer;

  @NonNull
  public final TickSeekBar seekBlurry;

  @NonNull
  public final LinearLayout viewBackgroundContainer;

  @NonNull
  public final LinearLayout viewBackgroundPalette;

  @NonNull
  public final ImageView viewBorderLine;

  @NonNull
  public final FrameLayout viewCloseContainer;

  /**
   * Holds a binding built from the view with id view_extra rather than the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final RelativeLayout viewHeader;

  @NonNull
  public final NoTouchLinearContainer viewLocalBlurryContainer;

  @NonNull
  public final NoTouchLinearContainer viewLocalColorContainer;

  /**
   * Only stores its arguments. bind does all the lookup and null checking and passes the values in
   * the order the fields are declared.
   */
  private ViewToolBarBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressButton backgroundProgressBtnDownload, @NonNull View borderLine,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivBackgroundClose,
      @NonNull ImageView ivBackgroundPreview, @NonNull ImageView ivBackgroundStore,
      @NonNull ImageView ivBackgroundTips, @NonNull AppCompatImageView ivBlur,
      @NonNull ImageView ivPaletteClose, @NonNull ImageView ivStickerSearch,
      @NonNull LinearLayout llActionBar, @NonNull LinearLayout llDownloadVipResource,
      @NonNull LinearLayout llRewardVideo, @NonNull LinearLayout llUpgradeVip,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView recyclerViewBlurry,
      @NonNull RecyclerView recyclerViewGradient, @NonNull RecyclerView recyclerViewSolid,
      @NonNull RecyclerView recyclerviewBackgroundGroup,
      @NonNull RecyclerView recyclerviewBackgroundItem,
      @NonNull NoTouchRelativeContainer rlDownloadContainer, @NonNull TickSeekBar seekBlurry,
      @NonNull LinearLayout viewBackgroundContainer, @NonNull LinearLayout viewBackgroundPalette,
      @NonNull ImageView viewBorderLine, @NonNull FrameLayout viewCloseContainer,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra, @NonNull RelativeLayout viewHeader,
      @NonNull NoTouchLinearContainer viewLocalBlurryContainer,
      @NonNull NoTouchLinearContainer viewLocalColorContainer) {
    this.rootView = rootView;
    this.backgroundProgressBtnDownload = backgroundProgressBtnDownload;
    this.borderLine = borderLine;
    this.colorPickerView = colorPickerView;
    this.ivBackgroundClose = ivBackgroundClose;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.ivBackgroundStore = ivBackgroundStore;
    this.ivBackgroundTips = ivBackgroundTips;
    this.ivBlur = ivBlur;
    this.ivPaletteClose = ivPaletteClose;
    this.ivStickerSearch = ivStickerSearch;
    this.llActionBar = llActionBar;
    this.llDownloadVipResource = llDownloadVipResource;
    this.llRewardVideo = llRewardVideo;
    this.llUpgradeVip = llUpgradeVip;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewBlurry = recyclerViewBlurry;
    this.recyclerViewGradient = recyclerViewGradient;
    this.recyclerViewSolid = recyclerViewSolid;
    this.recyclerviewBackgroundGroup = recyclerviewBackgroundGroup;
    this.recyclerviewBackgroundItem = recyclerviewBackgroundItem;
    this.rlDownloadContainer = rlDownloadContainer;
    this.seekBlurry = seekBlurry;
    this.viewBackgroundContainer = viewBackgroundContainer;
    this.viewBackgroundPalette = viewBackgroundPalette;
    this.viewBorderLine = viewBorderLine;
    this.viewCloseContainer = viewCloseContainer;
    this.viewExtra = viewExtra;
    this.viewHeader = viewHeader;
    this.viewLocalBlurryContainer = viewLocalBlurryContainer;
    this.viewLocalColorContainer = viewLocalColorContainer;
  }

  /**
   * Returns the same root view on every call. The ViewBinding interface lets it be typed more
   * narrowly than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached. The root element's layout parameters from
   * the XML are not resolved against any parent, and the caller must add the view somewhere before
   * it is shown.
   */
  @NonNull
  public static ViewToolBarBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build fitting layout parameters for the
   * root. Attaching, when asked, is done separately by addView.
   */
  @NonNull
  public static ViewToolBarBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root and not the parent,
    // since bind needs the layout root as its argument.
    View root = inflater.inflate(R.layout.view_tool_bar_background, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the
    // inflated view is already in the parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout anywhere else too. Its top view must be a
   * RelativeLayout, or the cast before construction throws ClassCastException once all lookups
   * have passed.
   */
  @NonNull
  public static ViewToolBarBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // The labelled block stands in for a flag. Each failed check breaks to the throw below it,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.background_progress_btn_download;
      // findChildViewById looks among the views below rootView. Its generic result is cast to the
      // local's type, so a view that has this id but another class throws ClassCastException here
      // instead of yielding null.
      ProgressButton backgroundProgressBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgressBtnDownload == null) {
        break missingId;
      }

      id = R.id.border_line;
      // Declared as plain View, so a view of any class with this id passes.
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_background_close;
      ImageView ivBackgroundClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundClose == null) {
        break missingId;
      }

      id = R.id.iv_background_preview;
      // The id iv_background_preview also appears in the item layouts below. Each binding searches
      // only under its own root, so the shared id does not clash.
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.iv_background_store;
      ImageView ivBackgroundStore = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundStore == null) {
        break missingId;
      }

      id = R.id.iv_background_tips;
      ImageView ivBackgroundTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTips == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      // Typed as AppCompatImageView, unlike the other image fields, so the view with this id must
      // be that class or a subclass of it.
      AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_palette_close;
      ImageView ivPaletteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPaletteClose == null) {
        break missingId;
      }

      id = R.id.iv_sticker_search;
      ImageView ivStickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerSearch == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_download_vip_resource;
      LinearLayout llDownloadVipResource = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadVipResource == null) {
        break missingId;
      }

      id = R.id.ll_reward_video;
      LinearLayout llRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (llRewardVideo == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_vip;
      LinearLayout llUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeVip == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recycler_view_blurry;
      RecyclerView recyclerViewBlurry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlurry == null) {
        break missingId;
      }

      id = R.id.recycler_view_gradient;
      RecyclerView recyclerViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGradient == null) {
        break missingId;
      }

      id = R.id.recycler_view_solid;
      RecyclerView recyclerViewSolid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSolid == null) {
        break missingId;
      }

      id = R.id.recyclerview_background_group;
      RecyclerView recyclerviewBackgroundGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBackgroundGroup == null) {
        break missingId;
      }

      id = R.id.recyclerview_background_item;
      RecyclerView recyclerviewBackgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBackgroundItem == null) {
        break missingId;
      }

      id = R.id.rl_download_container;
      NoTouchRelativeContainer rlDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadContainer == null) {
        break missingId;
      }

      id = R.id.seek_blurry;
      TickSeekBar seekBlurry = ViewBindings.findChildViewById(rootView, id);
      if (seekBlurry == null) {
        break missingId;
      }

      id = R.id.view_background_container;
      LinearLayout viewBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.view_background_palette;
      LinearLayout viewBackgroundPalette = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPalette == null) {
        break missingId;
      }

      id = R.id.view_border_line;
      ImageView viewBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderLine == null) {
        break missingId;
      }

      id = R.id.view_close_container;
      FrameLayout viewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseContainer == null) {
        break missingId;
      }

      id = R.id.view_extra;
      // Taken as plain View because the nested binding's bind, not this method, decides which type
      // that view must have.
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // Built before view_header is checked, so if a later id is missing, this nested binding is
      // dropped along with the exception.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_local_blurry_container;
      NoTouchLinearContainer viewLocalBlurryContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalBlurryContainer == null) {
        break missingId;
      }

      id = R.id.view_local_color_container;
      NoTouchLinearContainer viewLocalColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalColorContainer == null) {
        break missingId;
      }

      // Reached only when all thirty ids were found. Argument order must match the constructor
      // exactly, because several parameters share a type, such as the five RecyclerViews, and a
      // swap would still compile.
      return new ViewToolBarBackgroundBinding((RelativeLayout) rootView,
          backgroundProgressBtnDownload, borderLine, colorPickerView, ivBackgroundClose,
          ivBackgroundPreview, ivBackgroundStore, ivBackgroundTips, ivBlur, ivPaletteClose,
          ivStickerSearch, llActionBar, llDownloadVipResource, llRewardVideo, llUpgradeVip,
          lottieAnimationView, recyclerViewBlurry, recyclerViewGradient, recyclerViewSolid,
          recyclerviewBackgroundGroup, recyclerviewBackgroundItem, rlDownloadContainer, seekBlurry,
          viewBackgroundContainer, viewBackgroundPalette, viewBorderLine, viewCloseContainer,
          binding_viewExtra, viewHeader, viewLocalBlurryContainer, viewLocalColorContainer);
    }
    // id still holds the value set just before the failed check, so the name is that of the first
    // missing view. For example, if only seek_blurry is absent, getResourceName returns a
    // package:type/entry name ending in id/seek_blurry.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing id ends in this exception, and a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
