/*
 * Gives typed access to one inflated layout: a LinearLayout root holding an ImageView, a TextView,
 * a LinearLayout and a RelativeLayout. Callers either inflate the layout or pass an existing root
 * to bind. Both paths end in bind, which resolves all four children by id and creates the instance
 * only when every one is found. Otherwise it throws.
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

public final class ViewLayoutRewardVipTipExtraBinding implements ViewBinding {
  /**
   * The layout's own root; getRoot returns it, and bind casts the view it was given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRewardVideo;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final LinearLayout viewVipBannerBtnContainer;

  @NonNull
  public final RelativeLayout viewVipBannerContainer;

  private ViewLayoutRewardVipTipExtraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRewardVideo, @NonNull TextView tvExtra,
      @NonNull LinearLayout viewVipBannerBtnContainer,
      @NonNull RelativeLayout viewVipBannerContainer) {
    this.rootView = rootView;
    this.ivRewardVideo = ivRewardVideo;
    this.tvExtra = tvExtra;
    this.viewVipBannerBtnContainer = viewVipBannerBtnContainer;
    this.viewVipBannerContainer = viewVipBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutRewardVipTipExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutRewardVipTipExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent,
    // which is the view bind expects. Any parent given still supplies layout params. Attaching
    // happens by hand below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_layout_reward_vip_tip_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutRewardVipTipExtraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_reward_video;
      ImageView ivRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardVideo == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.view_vip_banner_btn_container;
      LinearLayout viewVipBannerBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBannerBtnContainer == null) {
        break missingId;
      }

      id = R.id.view_vip_banner_container;
      RelativeLayout viewVipBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBannerContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewLayoutRewardVipTipExtraBinding((LinearLayout) rootView, ivRewardVideo, tvExtra,
          viewVipBannerBtnContainer, viewVipBannerContainer);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name for
    // the message, for example a name ending in id/tv_extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
