/*
 * Binds the banner card layout to typed references for eight required child views. inflate builds
 * the view tree from the layout, optionally adds it to a parent, and passes it to bind. bind looks
 * up each child by id and stops at the first one it cannot find, throwing a NullPointerException
 * that names that id; otherwise it builds the binding. Because the constructor is private, bind
 * creates every instance, so each public field is set once and is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.FlashButton;

public final class ViewAdsMainPageBannerCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlashButton btnPrimary;

  @NonNull
  public final FrameLayout flAdChoiceContainer;

  /**
   * Typed as plain View, so any view class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View flCoverViewContainer;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final ImageView vAdFlag;

  @NonNull
  public final LinearLayout viewContainer;

  private ViewAdsMainPageBannerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FlashButton btnPrimary, @NonNull FrameLayout flAdChoiceContainer,
      @NonNull View flCoverViewContainer, @NonNull FrameLayout flIcon, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvDisplayName, @NonNull ImageView vAdFlag,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.flAdChoiceContainer = flAdChoiceContainer;
    this.flCoverViewContainer = flCoverViewContainer;
    this.flIcon = flIcon;
    this.ivAppIcon = ivAppIcon;
    this.tvDisplayName = tvDisplayName;
    this.vAdFlag = vAdFlag;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsMainPageBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsMainPageBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root's layout params can
    // come from the parent while attaching is done explicitly below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ads_main_page_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsMainPageBannerCardBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after an early break it still names the view that
    // failed; lookups run in field order, so when several views are missing only the first is
    // reported.
    int id;
    missingId: {
      id = R.id.btn_primary;
      FlashButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.fl_ad_choice_container;
      FrameLayout flAdChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdChoiceContainer == null) {
        break missingId;
      }

      id = R.id.fl_cover_view_container;
      View flCoverViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCoverViewContainer == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.v_ad_flag;
      ImageView vAdFlag = ViewBindings.findChildViewById(rootView, id);
      if (vAdFlag == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ViewAdsMainPageBannerCardBinding((RelativeLayout) rootView, btnPrimary,
          flAdChoiceContainer, flCoverViewContainer, flIcon, ivAppIcon, tvDisplayName, vAdFlag,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
