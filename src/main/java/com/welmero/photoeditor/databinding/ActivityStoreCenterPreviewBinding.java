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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

/**
 * Typed handles to the eleven views of the activity_store_center_preview layout. Each field is
 * non-null after bind, since bind throws rather than return a partial binding.
 */
public final class ActivityStoreCenterPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final ImageView ivStoreCenterPreviewBack;

  @NonNull
  public final ImageView ivStoreCenterPreviewBanner;

  @NonNull
  public final ImageView ivStoreCenterPreviewThumb;

  @NonNull
  public final TextView ivStoreCenterPreviewTitle;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final ProgressButton progressBtnDownload;

  @NonNull
  public final RelativeLayout rlStoreCenterToolBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvStoreCenterPreviewTitle;

  @NonNull
  public final LinearLayout viewUpdatePremiumContainer;

  /**
   * Only bind calls this, and only once all eleven views have been found.
   */
  private ActivityStoreCenterPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frAdContainer, @NonNull ImageView ivStoreCenterPreviewBack,
      @NonNull ImageView ivStoreCenterPreviewBanner, @NonNull ImageView ivStoreCenterPreviewThumb,
      @NonNull TextView ivStoreCenterPreviewTitle, @NonNull LinearLayout llAdContainer,
      @NonNull ProgressButton progressBtnDownload, @NonNull RelativeLayout rlStoreCenterToolBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvStoreCenterPreviewTitle,
      @NonNull LinearLayout viewUpdatePremiumContainer) {
    this.rootView = rootView;
    this.frAdContainer = frAdContainer;
    this.ivStoreCenterPreviewBack = ivStoreCenterPreviewBack;
    this.ivStoreCenterPreviewBanner = ivStoreCenterPreviewBanner;
    this.ivStoreCenterPreviewThumb = ivStoreCenterPreviewThumb;
    this.ivStoreCenterPreviewTitle = ivStoreCenterPreviewTitle;
    this.llAdContainer = llAdContainer;
    this.progressBtnDownload = progressBtnDownload;
    this.rlStoreCenterToolBar = rlStoreCenterToolBar;
    this.scrollView = scrollView;
    this.tvStoreCenterPreviewTitle = tvStoreCenterPreviewTitle;
    this.viewUpdatePremiumContainer = viewUpdatePremiumContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes give no layout params until the caller attaches
   * the view.
   */
  @NonNull
  public static ActivityStoreCenterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added afterwards only when attachToParent is
   * true, and then a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityStoreCenterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store_center_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCenterPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, with id holding its resource id.
    int id;
    // Views are looked up in this fixed order, and the first missing one ends the search. Only
    // that id is reported, even if later ones are also absent.
    missingId: {
      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_store_center_preview_back;
      ImageView ivStoreCenterPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCenterPreviewBack == null) {
        break missingId;
      }

      id = R.id.iv_store_center_preview_banner;
      ImageView ivStoreCenterPreviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCenterPreviewBanner == null) {
        break missingId;
      }

      id = R.id.iv_store_center_preview_thumb;
      ImageView ivStoreCenterPreviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCenterPreviewThumb == null) {
        break missingId;
      }

      id = R.id.iv_store_center_preview_title;
      TextView ivStoreCenterPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCenterPreviewTitle == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.progress_btn_download;
      ProgressButton progressBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBtnDownload == null) {
        break missingId;
      }

      id = R.id.rl_store_center_tool_bar;
      RelativeLayout rlStoreCenterToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStoreCenterToolBar == null) {
        break missingId;
      }

      // This id constant comes from the AppLovin mediation library's R class, not the app's R. The
      // layout's scroll view must carry that same id or the lookup returns null.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_store_center_preview_title;
      TextView tvStoreCenterPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCenterPreviewTitle == null) {
        break missingId;
      }

      id = R.id.view_update_premium_container;
      LinearLayout viewUpdatePremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdatePremiumContainer == null) {
        break missingId;
      }

      // This throws ClassCastException if the inflated root is not a RelativeLayout. The cast
      // happens only after every lookup has passed.
      return new ActivityStoreCenterPreviewBinding((RelativeLayout) rootView, frAdContainer,
          ivStoreCenterPreviewBack, ivStoreCenterPreviewBanner, ivStoreCenterPreviewThumb,
          ivStoreCenterPreviewTitle, llAdContainer, progressBtnDownload, rlStoreCenterToolBar,
          scrollView, tvStoreCenterPreviewTitle, viewUpdatePremiumContainer);
    }
    // The message carries the "package:id/entry" name of the first missing view, for example
    // "…:id/progress_btn_download".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
