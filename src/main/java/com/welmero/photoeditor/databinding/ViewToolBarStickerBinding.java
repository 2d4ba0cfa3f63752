/*
 * Wraps one inflated view_tool_bar_sticker layout, whose root must be a LinearLayout, and exposes
 * its required child views as final typed fields. Callers either use inflate, which builds the
 * view tree and passes its root to bind, or call bind on a tree they already hold. bind looks up
 * every child by id, hands the view_extra child to its own nested binding, and only then calls the
 * private constructor. The instance therefore holds either every reference or is never created. A
 * missing child makes bind throw, naming the first id that could not be found.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;

public final class ViewToolBarStickerBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; it is the same
   * object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView flCustomStickerContainer;

  @NonNull
  public final ImageView ivStickerPreview;

  @NonNull
  public final ImageView ivStickerSearch;

  @NonNull
  public final AppCompatImageView ivStickerStore;

  @NonNull
  public final ImageView ivStickerTips;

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
  public final RecyclerView recyclerviewStickerEmojiAll;

  @NonNull
  public final RecyclerView recyclerviewStickerEmojiRecent;

  @NonNull
  public final RecyclerView recyclerviewStickerNormal;

  @NonNull
  public final RecyclerView recyclerviewStickerTitle;

  @NonNull
  public final RelativeLayout rlDownloadContainer;

  @NonNull
  public final ProgressButton stickerProgressBtnDownload;

  @NonNull
  public final ImageView viewBorderLine;

  /**
   * Holds a nested binding rather than a raw view, so the view_extra subtree's own children are
   * reached through this object's fields instead of separate lookups.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final RelativeLayout viewHeader;

  @NonNull
  public final NestedScrollView viewLocalEmojiContainer;

  @NonNull
  public final LinearLayout viewRecentContainer;

  @NonNull
  public final FrameLayout viewStickerClose;

  private ViewToolBarStickerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView flCustomStickerContainer,
      @NonNull ImageView ivStickerPreview, @NonNull ImageView ivStickerSearch,
      @NonNull AppCompatImageView ivStickerStore, @NonNull ImageView ivStickerTips,
      @NonNull LinearLayout llActionBar, @NonNull LinearLayout llDownloadVipResource,
      @NonNull LinearLayout llRewardVideo, @NonNull LinearLayout llUpgradeVip,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView recyclerviewStickerEmojiAll,
      @NonNull RecyclerView recyclerviewStickerEmojiRecent,
      @NonNull RecyclerView recyclerviewStickerNormal,
      @NonNull RecyclerView recyclerviewStickerTitle, @NonNull RelativeLayout rlDownloadContainer,
      @NonNull ProgressButton stickerProgressBtnDownload, @NonNull ImageView viewBorderLine,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra, @NonNull RelativeLayout viewHeader,
      @NonNull NestedScrollView viewLocalEmojiContainer, @NonNull LinearLayout viewRecentContainer,
      @NonNull FrameLayout viewStickerClose) {
    this.rootView = rootView;
    this.flCustomStickerContainer = flCustomStickerContainer;
    this.ivStickerPreview = ivStickerPreview;
    this.ivStickerSearch = ivStickerSearch;
    this.ivStickerStore = ivStickerStore;
    this.ivStickerTips = ivStickerTips;
    this.llActionBar = llActionBar;
    this.llDownloadVipResource = llDownloadVipResource;
    this.llRewardVideo = llRewardVideo;
    this.llUpgradeVip = llUpgradeVip;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerviewStickerEmojiAll = recyclerviewStickerEmojiAll;
    this.recyclerviewStickerEmojiRecent = recyclerviewStickerEmojiRecent;
    this.recyclerviewStickerNormal = recyclerviewStickerNormal;
    this.recyclerviewStickerTitle = recyclerviewStickerTitle;
    this.rlDownloadContainer = rlDownloadContainer;
    this.stickerProgressBtnDownload = stickerProgressBtnDownload;
    this.viewBorderLine = viewBorderLine;
    this.viewExtra = viewExtra;
    this.viewHeader = viewHeader;
    this.viewLocalEmojiContainer = viewLocalEmojiContainer;
    this.viewRecentContainer = viewRecentContainer;
    this.viewStickerClose = viewStickerClose;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ViewToolBarStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ViewToolBarStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment even when attachToParent is true: inflating with a parent
    // but unattached still lets the parent supply layout parameters, and the returned root stays
    // this layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.view_tool_bar_sticker, parent, false);
    if (attachToParent) {
      // Attaching only after a successful inflate keeps the order fixed: the view is added first,
      // then bind runs, so a bind failure leaves the view already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; the tree must contain every id listed below and
   * its root must be a LinearLayout.
   */
  @NonNull
  public static ViewToolBarStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is declared outside the labelled block so it still holds the last id tried when a break
    // leaves the block; the views found inside go out of scope at that point.
    missingId: {
      id = R.id.fl_custom_sticker_container;
      FragmentContainerView flCustomStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomStickerContainer == null) {
        break missingId;
      }

      id = R.id.iv_sticker_preview;
      ImageView ivStickerPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerPreview == null) {
        break missingId;
      }

      id = R.id.iv_sticker_search;
      ImageView ivStickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerSearch == null) {
        break missingId;
      }

      id = R.id.iv_sticker_store;
      AppCompatImageView ivStickerStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerStore == null) {
        break missingId;
      }

      id = R.id.iv_sticker_tips;
      ImageView ivStickerTips = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerTips == null) {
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

      id = R.id.recyclerview_sticker_emoji_all;
      RecyclerView recyclerviewStickerEmojiAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStickerEmojiAll == null) {
        break missingId;
      }

      id = R.id.recyclerview_sticker_emoji_recent;
      RecyclerView recyclerviewStickerEmojiRecent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStickerEmojiRecent == null) {
        break missingId;
      }

      id = R.id.recyclerview_sticker_normal;
      RecyclerView recyclerviewStickerNormal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStickerNormal == null) {
        break missingId;
      }

      id = R.id.recyclerview_sticker_title;
      RecyclerView recyclerviewStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStickerTitle == null) {
        break missingId;
      }

      id = R.id.rl_download_container;
      RelativeLayout rlDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadContainer == null) {
        break missingId;
      }

      id = R.id.sticker_progress_btn_download;
      ProgressButton stickerProgressBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (stickerProgressBtnDownload == null) {
        break missingId;
      }

      id = R.id.view_border_line;
      ImageView viewBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderLine == null) {
        break missingId;
      }

      // view_extra is looked up as a plain View because only its nested binding needs its concrete
      // children.
      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // The nested bind runs before view_header and the later ids are checked; if it throws, those
      // later lookups never happen, and the error comes from the nested binding instead.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_local_emoji_container;
      NestedScrollView viewLocalEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalEmojiContainer == null) {
        break missingId;
      }

      id = R.id.view_recent_container;
      LinearLayout viewRecentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentContainer == null) {
        break missingId;
      }

      id = R.id.view_sticker_close;
      FrameLayout viewStickerClose = ViewBindings.findChildViewById(rootView, id);
      if (viewStickerClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // every child id was found.
      return new ViewToolBarStickerBinding((LinearLayout) rootView, flCustomStickerContainer,
          ivStickerPreview, ivStickerSearch, ivStickerStore, ivStickerTips, llActionBar,
          llDownloadVipResource, llRewardVideo, llUpgradeVip, lottieAnimationView,
          recyclerviewStickerEmojiAll, recyclerviewStickerEmojiRecent, recyclerviewStickerNormal,
          recyclerviewStickerTitle, rlDownloadContainer, stickerProgressBtnDownload,
          viewBorderLine, binding_viewExtra, viewHeader, viewLocalEmojiContainer, viewRecentContainer,
          viewStickerClose);
    }
    // getResourceName returns the full package:id/entry form; for example, if iv_sticker_tips and
    // view_header are both absent, the break at the iv_sticker_tips check fires first, so the
    // message ends in id/iv_sticker_tips and view_header is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal the absent view, so callers that catch only
    // inflation errors will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
