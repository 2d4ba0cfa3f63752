/*
 * Binds the layout_frame_mode_item layout: a LinearLayout root with a plain divider view, an
 * included sub-layout, two image views, a RecyclerView, a TickSeekBar and a ViewPager2. bind
 * resolves each by id in field order. It wraps the included view by passing it to
 * ViewLayoutRewardVipTipExtraBinding.bind, so this binding holds a nested binding rather than a
 * raw view. Any missing id stops the lookups and throws a NullPointerException naming it; both
 * inflate overloads end in bind.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.warkiz.tickseekbar.TickSeekBar;

public final class LayoutFrameModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding iFrameModeItemVip;

  @NonNull
  public final AppCompatImageView ivFrameModeItemClear;

  @NonNull
  public final AppCompatImageView ivFrameModeItemConfirm;

  @NonNull
  public final RecyclerView rvFrameModeItemCategory;

  @NonNull
  public final TickSeekBar seekBarFrame;

  @NonNull
  public final ViewPager2 vpFrameModeItemContent;

  private LayoutFrameModeItemBinding(@NonNull LinearLayout rootView, @NonNull View borderLine,
      @NonNull ViewLayoutRewardVipTipExtraBinding iFrameModeItemVip,
      @NonNull AppCompatImageView ivFrameModeItemClear,
      @NonNull AppCompatImageView ivFrameModeItemConfirm,
      @NonNull RecyclerView rvFrameModeItemCategory, @NonNull TickSeekBar seekBarFrame,
      @NonNull ViewPager2 vpFrameModeItemContent) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.iFrameModeItemVip = iFrameModeItemVip;
    this.ivFrameModeItemClear = ivFrameModeItemClear;
    this.ivFrameModeItemConfirm = ivFrameModeItemConfirm;
    this.rvFrameModeItemCategory = rvFrameModeItemCategory;
    this.seekBarFrame = seekBarFrame;
    this.vpFrameModeItemContent = vpFrameModeItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameModeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.i_frame_mode_item_vip;
      // Looked up as a plain View first, so the null check can name this id before the nested
      // binding is built from it.
      View iFrameModeItemVip = ViewBindings.findChildViewById(rootView, id);
      if (iFrameModeItemVip == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever that bind does with the included view
      // happens ahead of the iv_frame_mode_item_clear check and later ones.
      ViewLayoutRewardVipTipExtraBinding binditFrameModeItemVip = ViewLayoutRewardVipTipExtraBinding.bind(iFrameModeItemVip);

      id = R.id.iv_frame_mode_item_clear;
      AppCompatImageView ivFrameModeItemClear = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameModeItemClear == null) {
        break missingId;
      }

      id = R.id.iv_frame_mode_item_confirm;
      AppCompatImageView ivFrameModeItemConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameModeItemConfirm == null) {
        break missingId;
      }

      id = R.id.rv_frame_mode_item_category;
      RecyclerView rvFrameModeItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameModeItemCategory == null) {
        break missingId;
      }

      id = R.id.seek_bar_frame;
      TickSeekBar seekBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFrame == null) {
        break missingId;
      }

      id = R.id.vp_frame_mode_item_content;
      ViewPager2 vpFrameModeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (vpFrameModeItemContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new LayoutFrameModeItemBinding((LinearLayout) rootView, borderLine,
          binditFrameModeItemVip, ivFrameModeItemClear, ivFrameModeItemConfirm,
          rvFrameModeItemCategory, seekBarFrame, vpFrameModeItemContent);
    }
    // id holds the value set just before the failed lookup; a missing include reports
    // i_frame_mode_item_vip, not an id inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFrameModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens separately below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_frame_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
