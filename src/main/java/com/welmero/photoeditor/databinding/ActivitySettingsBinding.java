/*
 * Gives typed access to ten required children of the activity_settings layout under a LinearLayout
 * root: three image views, two ThinkList containers, three text views, a LinearLayout container
 * and a ConstraintLayout container. inflate builds the tree and hands the root to bind. bind
 * resolves each child in a set order and either returns a holder with all ten filled or throws
 * naming the first ID it could not find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingProTitle;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * tlGeneral and tlOther share a type but come from distinct IDs, tl_general and tl_other.
   * Swapping them in bind would still compile, yet bind the wrong list to each field.
   */
  @NonNull
  public final ThinkList tlGeneral;

  @NonNull
  public final ThinkList tlOther;

  @NonNull
  public final TextView tvSettingProContent;

  @NonNull
  public final TextView tvUnlockVipCount;

  @NonNull
  public final TextView tvUpdatePro;

  @NonNull
  public final LinearLayout viewUnlockVipCountContainer;

  @NonNull
  public final ConstraintLayout viewUpdatePremiumContainer;

  /**
   * Only bind calls this, in field order, after confirming each child is non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingProTitle, @NonNull ImageView ivSettingsBack,
      @NonNull ImageView ivTopBg, @NonNull ThinkList tlGeneral, @NonNull ThinkList tlOther,
      @NonNull TextView tvSettingProContent, @NonNull TextView tvUnlockVipCount,
      @NonNull TextView tvUpdatePro, @NonNull LinearLayout viewUnlockVipCountContainer,
      @NonNull ConstraintLayout viewUpdatePremiumContainer) {
    this.rootView = rootView;
    this.ivSettingProTitle = ivSettingProTitle;
    this.ivSettingsBack = ivSettingsBack;
    this.ivTopBg = ivTopBg;
    this.tlGeneral = tlGeneral;
    this.tlOther = tlOther;
    this.tvSettingProContent = tvSettingProContent;
    this.tvUnlockVipCount = tvUnlockVipCount;
    this.tvUpdatePro = tvUpdatePro;
    this.viewUnlockVipCountContainer = viewUnlockVipCountContainer;
    this.viewUpdatePremiumContainer = viewUpdatePremiumContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container resolves the root's layout parameters, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so the returned view is always the layout root
    // that bind expects. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // The ten checks run in this order. If, say, iv_top_bg and tv_update_pro are both absent, the
    // throw names iv_top_bg, because the block is left at the first failure and later lookups
    // never run.
    missingId: {
      id = R.id.iv_setting_pro_title;
      ImageView ivSettingProTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingProTitle == null) {
        break missingId;
      }

      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tl_general;
      ThinkList tlGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tlGeneral == null) {
        break missingId;
      }

      id = R.id.tl_other;
      ThinkList tlOther = ViewBindings.findChildViewById(rootView, id);
      if (tlOther == null) {
        break missingId;
      }

      id = R.id.tv_setting_pro_content;
      TextView tvSettingProContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingProContent == null) {
        break missingId;
      }

      id = R.id.tv_unlock_vip_count;
      TextView tvUnlockVipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockVipCount == null) {
        break missingId;
      }

      id = R.id.tv_update_pro;
      TextView tvUpdatePro = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePro == null) {
        break missingId;
      }

      id = R.id.view_unlock_vip_count_container;
      LinearLayout viewUnlockVipCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlockVipCountContainer == null) {
        break missingId;
      }

      id = R.id.view_update_premium_container;
      // The child with this ID must be the androidx ConstraintLayout or a subclass, or the
      // assignment throws ClassCastException.
      ConstraintLayout viewUpdatePremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdatePremiumContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed.
      return new ActivitySettingsBinding((LinearLayout) rootView, ivSettingProTitle, ivSettingsBack,
          ivTopBg, tlGeneral, tlOther, tvSettingProContent, tvUnlockVipCount, tvUpdatePro,
          viewUnlockVipCountContainer, viewUpdatePremiumContainer);
    }
    // id still holds the last assigned ID, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
