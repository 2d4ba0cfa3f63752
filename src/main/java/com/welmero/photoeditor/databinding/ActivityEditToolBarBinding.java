/*
 * Ties the views of the activity_edit_tool_bar layout, including library and app-specific custom
 * views, to typed final fields. Both inflate methods inflate the layout and pass the root to bind.
 * bind searches thirty-five ids in a fixed order and creates an instance only if each search finds
 * a view. The first miss ends the search with a NullPointerException naming that id. Two of the
 * found views are wrapped in their own binding classes, and the root is exposed twice, through
 * getRoot and through viewRoot, which hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.main.ui.view.RewardVipTip;
import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

public final class ActivityEditToolBarBinding implements ViewBinding {
  /**
   * Same object as viewRoot, since bind passes the one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  @NonNull
  public final FrameLayout adsCenterCardContainer;

  @NonNull
  public final FrameLayout adsTopCardContainer;

  /**
   * A nested binding built over the found placeholder view, not the view itself; callers reach its
   * contents through that binding's members.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final FrameLayout flRootViewContainer;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivProFlag;

  @NonNull
  public final ImageView ivShowRandomLayout;

  @NonNull
  public final AppCompatImageView ivTutorials;

  @NonNull
  public final LottieAnimationView lavEditToolBarGuide;

  @NonNull
  public final LinearLayout llEditToolBarGuideContainer;

  /**
   * A second LottieAnimationView field with its own id; each id is looked up separately and lands
   * only in its matching field.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final PickerView pvPickView;

  @NonNull
  public final RecyclerView recyclerviewFunction;

  @NonNull
  public final RewardVipTip rewardVipTip;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final EditRootView stickerViewRootView;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final AppCompatTextView tvEditToolBarGuideMsg;

  @NonNull
  public final AppCompatTextView tvEditToolBarGuideOk;

  @NonNull
  public final AppCompatTextView tvEditToolBarGuideTitle;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final TextView tvRightSave;

  @NonNull
  public final TextView tvSwapPhotos;

  @NonNull
  public final LinearLayout viewAdBottomContainer;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup and no cast can fail.
   */
  @NonNull
  public final View viewAdsBottomCardPadding;

  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final LinearLayout viewContentProgressContainer;

  @NonNull
  public final NoTouchRelativeContainer viewExtraFuncContainer;

  @NonNull
  public final LinearLayout viewFullProgressContainer;

  @NonNull
  public final RelativeLayout viewFuncContainer;

  /**
   * Also a nested binding, built over the view found under view_func_extra.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewFuncExtra;

  @NonNull
  public final LinearLayout viewFunctionContainer;

  /**
   * Not a child found by id but the root passed to bind itself, so it can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final LinearLayout viewSaveContainer;

  @NonNull
  public final View viewTitleBarCover;

  /**
   * Private, so bind is its only caller. Every view argument except the root has passed a null
   * check there.
   */
  private ActivityEditToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer, @NonNull FrameLayout adsCenterCardContainer,
      @NonNull FrameLayout adsTopCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull FrameLayout flRootViewContainer, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivProFlag, @NonNull ImageView ivShowRandomLayout,
      @NonNull AppCompatImageView ivTutorials,
      @NonNull LottieAnimationView lavEditToolBarGuide,
      @NonNull LinearLayout llEditToolBarGuideContainer,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull PickerView pvPickView,
      @NonNull RecyclerView recyclerviewFunction, @NonNull RewardVipTip rewardVipTip,
      @NonNull RelativeLayout rlTopBar, @NonNull EditRootView stickerViewRootView,
      @NonNull RelativeLayout topContainer, @NonNull AppCompatTextView tvEditToolBarGuideMsg,
      @NonNull AppCompatTextView tvEditToolBarGuideOk,
      @NonNull AppCompatTextView tvEditToolBarGuideTitle, @NonNull TextView tvProcessing,
      @NonNull TextView tvRightSave, @NonNull TextView tvSwapPhotos,
      @NonNull LinearLayout viewAdBottomContainer, @NonNull View viewAdsBottomCardPadding,
      @NonNull RelativeLayout viewContainer,
      @NonNull LinearLayout viewContentProgressContainer,
      @NonNull NoTouchRelativeContainer viewExtraFuncContainer,
      @NonNull LinearLayout viewFullProgressContainer, @NonNull RelativeLayout viewFuncContainer,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewFuncExtra,
      @NonNull LinearLayout viewFunctionContainer, @NonNull RelativeLayout viewRoot,
      @NonNull LinearLayout viewSaveContainer, @NonNull View viewTitleBarCover) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.adsCenterCardContainer = adsCenterCardContainer;
    this.adsTopCardContainer = adsTopCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.flRootViewContainer = flRootViewContainer;
    this.ivLeftBack = ivLeftBack;
    this.ivProFlag = ivProFlag;
    this.ivShowRandomLayout = ivShowRandomLayout;
    this.ivTutorials = ivTutorials;
    this.lavEditToolBarGuide = lavEditToolBarGuide;
    this.llEditToolBarGuideContainer = llEditToolBarGuideContainer;
    this.lottieAnimationView = lottieAnimationView;
    this.pvPickView = pvPickView;
    this.recyclerviewFunction = recyclerviewFunction;
    this.rewardVipTip = rewardVipTip;
    this.rlTopBar = rlTopBar;
    this.stickerViewRootView = stickerViewRootView;
    this.topContainer = topContainer;
    this.tvEditToolBarGuideMsg = tvEditToolBarGuideMsg;
    this.tvEditToolBarGuideOk = tvEditToolBarGuideOk;
    this.tvEditToolBarGuideTitle = tvEditToolBarGuideTitle;
    this.tvProcessing = tvProcessing;
    this.tvRightSave = tvRightSave;
    this.tvSwapPhotos = tvSwapPhotos;
    this.viewAdBottomContainer = viewAdBottomContainer;
    this.viewAdsBottomCardPadding = viewAdsBottomCardPadding;
    this.viewContainer = viewContainer;
    this.viewContentProgressContainer = viewContentProgressContainer;
    this.viewExtraFuncContainer = viewExtraFuncContainer;
    this.viewFullProgressContainer = viewFullProgressContainer;
    this.viewFuncContainer = viewFuncContainer;
    this.viewFuncExtra = viewFuncExtra;
    this.viewFunctionContainer = viewFunctionContainer;
    this.viewRoot = viewRoot;
    this.viewSaveContainer = viewSaveContainer;
    this.viewTitleBarCover = viewTitleBarCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent supplies the root's layout params, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, not this layout's root. Passing
    // false and adding the root below keeps bind working on the inflated root, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_edit_tool_bar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditToolBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view; the return at the end of this block is the only other way out. Example: if
    // ads_top_card_container is absent, the first two lookups succeed, id is set to
    // R.id.ads_top_card_container, the check breaks, and none of the later ids is searched.
    missingId: {
      id = R.id.ads_bottom_card_container;
      // The generic result is cast to FrameLayout at this assignment. A view of a different class
      // under this id therefore throws ClassCastException rather than taking the missing-view
      // path.
      FrameLayout adsBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.ads_center_card_container;
      FrameLayout adsCenterCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsCenterCardContainer == null) {
        break missingId;
      }

      id = R.id.ads_top_card_container;
      FrameLayout adsTopCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsTopCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      // Looked up as plain View because the field holds a binding. The null check must come first
      // so the nested bind below only ever receives a found view.
      View bottomBannerProPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The nested bind is called here, in the middle of the sequence, before
      // fl_root_view_container and every later id are searched, not after all outer lookups.
      ViewEditBannerPlaceholderBinding bindingBottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.fl_root_view_container;
      FrameLayout flRootViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRootViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      id = R.id.iv_show_random_layout;
      ImageView ivShowRandomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRandomLayout == null) {
        break missingId;
      }

      id = R.id.iv_tutorials;
      AppCompatImageView ivTutorials = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorials == null) {
        break missingId;
      }

      id = R.id.lav_edit_tool_bar_guide;
      LottieAnimationView lavEditToolBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavEditToolBarGuide == null) {
        break missingId;
      }

      id = R.id.ll_edit_tool_bar_guide_container;
      LinearLayout llEditToolBarGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEditToolBarGuideContainer == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.pv_pick_view;
      // PickerView is an app class, and the same assignment-time cast applies: the view under
      // pv_pick_view must be a PickerView or a subclass of it.
      PickerView pvPickView = ViewBindings.findChildViewById(rootView, id);
      if (pvPickView == null) {
        break missingId;
      }

      id = R.id.recyclerview_function;
      RecyclerView recyclerviewFunction = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFunction == null) {
        break missingId;
      }

      id = R.id.reward_vip_tip;
      RewardVipTip rewardVipTip = ViewBindings.findChildViewById(rootView, id);
      if (rewardVipTip == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.sticker_view_root_view;
      // Likewise, the view under sticker_view_root_view must be an EditRootView, or this
      // assignment throws ClassCastException.
      EditRootView stickerViewRootView = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewRootView == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_edit_tool_bar_guide_msg;
      AppCompatTextView tvEditToolBarGuideMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEditToolBarGuideMsg == null) {
        break missingId;
      }

      id = R.id.tv_edit_tool_bar_guide_ok;
      AppCompatTextView tvEditToolBarGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (tvEditToolBarGuideOk == null) {
        break missingId;
      }

      id = R.id.tv_edit_tool_bar_guide_title;
      AppCompatTextView tvEditToolBarGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditToolBarGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tv_right_save;
      TextView tvRightSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSave == null) {
        break missingId;
      }

      id = R.id.tv_swap_photos;
      TextView tvSwapPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapPhotos == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_container;
      LinearLayout viewAdBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBottomContainer == null) {
        break missingId;
      }

      id = R.id.view_ads_bottom_card_padding;
      // As its field type shows, plain View accepts whatever view carries this id, so only absence
      // can fail here.
      View viewAdsBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewAdsBottomCardPadding == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_content_progress_container;
      LinearLayout viewContentProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContentProgressContainer == null) {
        break missingId;
      }

      id = R.id.view_extra_func_container;
      // The view under this id must be a NoTouchRelativeContainer, or a subclass, for the
      // assignment-time cast to pass.
      NoTouchRelativeContainer viewExtraFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraFuncContainer == null) {
        break missingId;
      }

      id = R.id.view_full_progress_container;
      LinearLayout viewFullProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFullProgressContainer == null) {
        break missingId;
      }

      id = R.id.view_func_container;
      RelativeLayout viewFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFuncContainer == null) {
        break missingId;
      }

      id = R.id.view_func_extra;
      // Found as a plain View and checked for null first, so the wrapping bind below gets a real
      // view.
      View viewFuncExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewFuncExtra == null) {
        break missingId;
      }
      // The wrapped binding, not the raw view, is what the constructor receives for viewFuncExtra.
      ViewLayoutRewardVipTipExtraBinding bindingViewFuncExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewFuncExtra);

      id = R.id.view_function_container;
      LinearLayout viewFunctionContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionContainer == null) {
        break missingId;
      }

      // No lookup and no change to id here. The cast throws ClassCastException if the root is not
      // a RelativeLayout, before view_save_container is searched and without reaching
      // getResourceName.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      id = R.id.view_save_container;
      LinearLayout viewSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveContainer == null) {
        break missingId;
      }

      id = R.id.view_title_bar_cover;
      // Last lookup; the instance is built only after it succeeds.
      View viewTitleBarCover = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBarCover == null) {
        break missingId;
      }

      // The root is cast a second time and passed both as rootView and as viewRoot. The two nested
      // bindings go in place of the placeholder view and the view_func_extra view.
      return new ActivityEditToolBarBinding((RelativeLayout) rootView, adsBottomCardContainer,
          adsCenterCardContainer, adsTopCardContainer, bindingBottomBannerProPlaceView,
          flRootViewContainer, ivLeftBack, ivProFlag, ivShowRandomLayout, ivTutorials, lavEditToolBarGuide,
          llEditToolBarGuideContainer, lottieAnimationView, pvPickView, recyclerviewFunction,
          rewardVipTip, rlTopBar, stickerViewRootView, topContainer, tvEditToolBarGuideMsg,
          tvEditToolBarGuideOk, tvEditToolBarGuideTitle, tvProcessing, tvRightSave, tvSwapPhotos,
          viewAdBottomContainer, viewAdsBottomCardPadding, viewContainer,
          viewContentProgressContainer, viewExtraFuncContainer, viewFullProgressContainer,
          viewFuncContainer, bindingViewFuncExtra, viewFunctionContainer, viewRoot,
          viewSaveContainer, viewTitleBarCover);
    }
    // getResourceName expands the numeric id left by the failed lookup into its full resource
    // name, so the message tells which view of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
