/*
 * Binds the dialog_fragment_reward_use_unlock layout, whose root is a LinearLayout, to seven typed
 * view fields. Both inflate methods create the view tree and pass it to bind. bind resolves each
 * child ID in turn and either returns a fully populated binding or throws a NullPointerException
 * carrying the resource name of the first ID it could not find. Instances can only be created
 * through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.CircleProgressBar;

public final class DialogFragmentRewardUseUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar cpbAdLoading;

  @NonNull
  public final ImageView ivUseUnlockClose;

  /**
   * Declared as plain View, so the light_view element may be of any view class without a cast
   * failure during bind.
   */
  @NonNull
  public final View lightView;

  @NonNull
  public final RelativeLayout rlRemoveAdsUpgrade;

  @NonNull
  public final RelativeLayout viewAdLoading;

  @NonNull
  public final FrameLayout viewUnlockFreeContainer;

  @NonNull
  public final LinearLayout viewUpdatePremiumContainer;

  private DialogFragmentRewardUseUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar cpbAdLoading, @NonNull ImageView ivUseUnlockClose,
      @NonNull View lightView, @NonNull RelativeLayout rlRemoveAdsUpgrade,
      @NonNull RelativeLayout viewAdLoading, @NonNull FrameLayout viewUnlockFreeContainer,
      @NonNull LinearLayout viewUpdatePremiumContainer) {
    this.rootView = rootView;
    this.cpbAdLoading = cpbAdLoading;
    this.ivUseUnlockClose = ivUseUnlockClose;
    this.lightView = lightView;
    this.rlRemoveAdsUpgrade = rlRemoveAdsUpgrade;
    this.viewAdLoading = viewAdLoading;
    this.viewUnlockFreeContainer = viewUnlockFreeContainer;
    this.viewUpdatePremiumContainer = viewUpdatePremiumContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRewardUseUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller is
    // responsible for adding getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRewardUseUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the parent's layout params on the root, and
    // inflate then returns the layout root itself, not the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_fragment_reward_use_unlock, parent, false);
    // A null parent with attachToParent true fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRewardUseUnlockBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.cpb_ad_loading;
      CircleProgressBar cpbAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpbAdLoading == null) {
        break missingId;
      }

      id = R.id.iv_use_unlock_close;
      ImageView ivUseUnlockClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUseUnlockClose == null) {
        break missingId;
      }

      id = R.id.light_view;
      View lightView = ViewBindings.findChildViewById(rootView, id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.rl_remove_ads_upgrade;
      RelativeLayout rlRemoveAdsUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveAdsUpgrade == null) {
        break missingId;
      }

      id = R.id.view_ad_loading;
      RelativeLayout viewAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewAdLoading == null) {
        break missingId;
      }

      id = R.id.view_unlock_free_container;
      FrameLayout viewUnlockFreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlockFreeContainer == null) {
        break missingId;
      }

      id = R.id.view_update_premium_container;
      LinearLayout viewUpdatePremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdatePremiumContainer == null) {
        break missingId;
      }

      // The lookups above do not check the root's class; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogFragmentRewardUseUnlockBinding((LinearLayout) rootView, cpbAdLoading,
          ivUseUnlockClose, lightView, rlRemoveAdsUpgrade, viewAdLoading, viewUnlockFreeContainer,
          viewUpdatePremiumContainer);
    }
    // If light_view is absent, for example, id still holds R.id.light_view here and the later
    // lookups such as rl_remove_ads_upgrade were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
