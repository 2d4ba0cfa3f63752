/*
 * Binds the activity_main layout to twenty-three public fields plus the root. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each id in a fixed
 * order, wraps the included promotion banner in its own LayoutProPromotionBannerBinding, and
 * builds the holder only when all lookups succeed. A missing id stops the lookups and throws a
 * NullPointerException naming that id, so a layout that drops or renames a view fails on the first
 * bind rather than on later use of the field.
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

import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which callers use to set the activity's
   * content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsMainPageCardContainer;

  @NonNull
  public final NoTouchRelativeContainer bottomArea;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view; its views are
   * reached through that object.
   */
  @NonNull
  public final LayoutProPromotionBannerBinding iMainProPromotionBanner;

  @NonNull
  public final ImageView ivBottomDraft;

  @NonNull
  public final ImageView ivBottomSettings;

  @NonNull
  public final ImageView ivBottomStore;

  @NonNull
  public final AppCompatImageView ivHomePro;

  @NonNull
  public final AppCompatImageView ivMoreFunc;

  /**
   * ivStoreRedCircle and viewMask are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View ivStoreRedCircle;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final LinearLayout llMoreEntriesContainer;

  @NonNull
  public final LinearLayout llShowBanner;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView rvBannerFeature;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final AspectRatioFrameLayout viewCutoutContainer;

  @NonNull
  public final LinearLayout viewEditContainer;

  @NonNull
  public final LinearLayout viewLayoutContainer;

  @NonNull
  public final View viewMask;

  @NonNull
  public final AspectRatioFrameLayout viewMoreContainer;

  @NonNull
  public final AspectRatioFrameLayout viewPosterContainer;

  @NonNull
  public final AspectRatioFrameLayout viewScrapbookContainer;

  /**
   * Several parameters share a type (six LinearLayouts, four AspectRatioFrameLayouts, three
   * ImageViews, three AppCompatImageViews, two RecyclerViews), so an argument put in the wrong
   * position would still compile and silently bind a field to the wrong view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsMainPageCardContainer,
      @NonNull NoTouchRelativeContainer bottomArea,
      @NonNull LayoutProPromotionBannerBinding iMainProPromotionBanner,
      @NonNull ImageView ivBottomDraft, @NonNull ImageView ivBottomSettings,
      @NonNull ImageView ivBottomStore, @NonNull AppCompatImageView ivHomePro,
      @NonNull AppCompatImageView ivMoreFunc, @NonNull View ivStoreRedCircle,
      @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout llMainContainer,
      @NonNull LinearLayout llMoreEntriesContainer, @NonNull LinearLayout llShowBanner,
      @NonNull LinearLayout llTopBar, @NonNull RecyclerView rvBannerFeature,
      @NonNull RecyclerView rvFeature, @NonNull AspectRatioFrameLayout viewCutoutContainer,
      @NonNull LinearLayout viewEditContainer, @NonNull LinearLayout viewLayoutContainer,
      @NonNull View viewMask, @NonNull AspectRatioFrameLayout viewMoreContainer,
      @NonNull AspectRatioFrameLayout viewPosterContainer,
      @NonNull AspectRatioFrameLayout viewScrapbookContainer) {
    this.rootView = rootView;
    this.adsMainPageCardContainer = adsMainPageCardContainer;
    this.bottomArea = bottomArea;
    this.iMainProPromotionBanner = iMainProPromotionBanner;
    this.ivBottomDraft = ivBottomDraft;
    this.ivBottomSettings = ivBottomSettings;
    this.ivBottomStore = ivBottomStore;
    this.ivHomePro = ivHomePro;
    this.ivMoreFunc = ivMoreFunc;
    this.ivStoreRedCircle = ivStoreRedCircle;
    this.ivTitle = ivTitle;
    this.llMainContainer = llMainContainer;
    this.llMoreEntriesContainer = llMoreEntriesContainer;
    this.llShowBanner = llShowBanner;
    this.llTopBar = llTopBar;
    this.rvBannerFeature = rvBannerFeature;
    this.rvFeature = rvFeature;
    this.viewCutoutContainer = viewCutoutContainer;
    this.viewEditContainer = viewEditContainer;
    this.viewLayoutContainer = viewLayoutContainer;
    this.viewMask = viewMask;
    this.viewMoreContainer = viewMoreContainer;
    this.viewPosterContainer = viewPosterContainer;
    this.viewScrapbookContainer = viewScrapbookContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent and no attaching, leaving the caller to place
   * getRoot in the hierarchy.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root, since attachToRoot is false;
    // the inflater therefore returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is found with ViewBindings.findChildViewById under rootView and kept in a local.
   * Construction happens only after all lookups pass, so no partly filled holder can escape.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view's id, and nothing after it is
    // searched. For example, if rv_feature is absent, every id from ads_main_page_card_container
    // through rv_banner_feature is found, the banner binding is built, and id is left as
    // R.id.rv_feature.
    missingId: {
      id = R.id.ads_main_page_card_container;
      FrameLayout adsMainPageCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMainPageCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      NoTouchRelativeContainer bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.i_main_pro_promotion_banner;
      // The include is fetched as a plain View because it is handed straight to the nested
      // binding's bind, not stored directly.
      View iMainProPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (iMainProPromotionBanner == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before any of the later
      // lookups run.
      LayoutProPromotionBannerBinding binding_iMainProPromotionBanner = LayoutProPromotionBannerBinding.bind(iMainProPromotionBanner);

      id = R.id.iv_bottom_draft;
      ImageView ivBottomDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomDraft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_settings;
      ImageView ivBottomSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSettings == null) {
        break missingId;
      }

      id = R.id.iv_bottom_store;
      ImageView ivBottomStore = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomStore == null) {
        break missingId;
      }

      id = R.id.iv_home_pro;
      AppCompatImageView ivHomePro = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePro == null) {
        break missingId;
      }

      id = R.id.iv_more_func;
      AppCompatImageView ivMoreFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFunc == null) {
        break missingId;
      }

      id = R.id.iv_store_red_circle;
      View ivStoreRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreRedCircle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.ll_more_entries_container;
      LinearLayout llMoreEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMoreEntriesContainer == null) {
        break missingId;
      }

      id = R.id.ll_show_banner;
      LinearLayout llShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (llShowBanner == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rv_banner_feature;
      RecyclerView rvBannerFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerFeature == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.view_cutout_container;
      AspectRatioFrameLayout viewCutoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCutoutContainer == null) {
        break missingId;
      }

      id = R.id.view_edit_container;
      LinearLayout viewEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEditContainer == null) {
        break missingId;
      }

      id = R.id.view_layout_container;
      LinearLayout viewLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayoutContainer == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_more_container;
      AspectRatioFrameLayout viewMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreContainer == null) {
        break missingId;
      }

      id = R.id.view_poster_container;
      AspectRatioFrameLayout viewPosterContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPosterContainer == null) {
        break missingId;
      }

      id = R.id.view_scrapbook_container;
      AspectRatioFrameLayout viewScrapbookContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewScrapbookContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast needs the
      // layout's root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, adsMainPageCardContainer,
          bottomArea, binding_iMainProPromotionBanner, ivBottomDraft, ivBottomSettings,
          ivBottomStore, ivHomePro, ivMoreFunc, ivStoreRedCircle, ivTitle, llMainContainer,
          llMoreEntriesContainer, llShowBanner, llTopBar, rvBannerFeature, rvFeature,
          viewCutoutContainer, viewEditContainer, viewLayoutContainer, viewMask, viewMoreContainer,
          viewPosterContainer, viewScrapbookContainer);
    }
    // Reached only when a lookup failed. getResourceName turns id into its package:type/entry
    // name, so the missing rv_feature case yields a message ending in id/rv_feature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
