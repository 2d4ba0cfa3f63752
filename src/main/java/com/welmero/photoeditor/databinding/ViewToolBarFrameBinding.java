/*
 * Binds the view_tool_bar_frame layout, whose root is a LinearLayout, to typed references for
 * twelve child views plus one nested binding. inflate creates the root without attaching it during
 * inflation and passes it to bind. bind resolves the child views by id in a fixed order, then
 * hands the view_extra child to ViewLayoutRewardVipTipExtraBinding.bind so that included layout is
 * exposed as its own binding object. The private constructor stores the results, and every view
 * field has been checked non-null before it is built.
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

import com.warkiz.tickseekbar.TickSeekBar;

public final class ViewToolBarFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivFrameCancel;

  @NonNull
  public final ImageView ivFrameConfirm;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TickSeekBar seekBarFrame;

  @NonNull
  public final TickSeekBar seekBarShadowAdjust;

  @NonNull
  public final TextView tvBorderValue;

  @NonNull
  public final TextView tvSelectFrame;

  @NonNull
  public final TextView tvShadowValue;

  @NonNull
  public final LinearLayout viewContainerFrame;

  /**
   * Holds a binding object rather than a View, so callers reach the included layout's children
   * through viewExtra's own fields; it is built in bind from the view_extra child.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  private ViewToolBarFrameBinding(@NonNull LinearLayout rootView, @NonNull View borderLine,
      @NonNull ImageView ivFrame, @NonNull ImageView ivFrameCancel,
      @NonNull ImageView ivFrameConfirm, @NonNull ImageView ivShadow,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TickSeekBar seekBarFrame,
      @NonNull TickSeekBar seekBarShadowAdjust, @NonNull TextView tvBorderValue,
      @NonNull TextView tvSelectFrame, @NonNull TextView tvShadowValue,
      @NonNull LinearLayout viewContainerFrame,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.ivFrame = ivFrame;
    this.ivFrameCancel = ivFrameCancel;
    this.ivFrameConfirm = ivFrameConfirm;
    this.ivShadow = ivShadow;
    this.rlTitleContainer = rlTitleContainer;
    this.seekBarFrame = seekBarFrame;
    this.seekBarShadowAdjust = seekBarShadowAdjust;
    this.tvBorderValue = tvBorderValue;
    this.tvSelectFrame = tvSelectFrame;
    this.tvShadowValue = tvShadowValue;
    this.viewContainerFrame = viewContainerFrame;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params, and attaching is
    // done separately so that bind sees the layout root.
    View root = inflater.inflate(R.layout.view_tool_bar_frame, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarFrameBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.border_line;
      // Lookups run in this order and stop at the first miss, so a layout lacking both border_line
      // and iv_frame reports border_line.
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_frame_cancel;
      ImageView ivFrameCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameCancel == null) {
        break missingId;
      }

      id = R.id.iv_frame_confirm;
      ImageView ivFrameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameConfirm == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar_frame;
      TickSeekBar seekBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFrame == null) {
        break missingId;
      }

      id = R.id.seek_bar_shadow_adjust;
      TickSeekBar seekBarShadowAdjust = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShadowAdjust == null) {
        break missingId;
      }

      id = R.id.tv_border_value;
      TextView tvBorderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBorderValue == null) {
        break missingId;
      }

      id = R.id.tv_select_frame;
      TextView tvSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFrame == null) {
        break missingId;
      }

      id = R.id.tv_shadow_value;
      TextView tvShadowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowValue == null) {
        break missingId;
      }

      id = R.id.view_container_frame;
      LinearLayout viewContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerFrame == null) {
        break missingId;
      }

      id = R.id.view_extra;
      // Only the container is checked for null here; checks on its own children happen inside
      // ViewLayoutRewardVipTipExtraBinding.bind, and anything that call throws is not caught by
      // this method.
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // Needs rootView to be a LinearLayout for this cast; the nested binding is passed in place
      // of the raw viewExtra View.
      return new ViewToolBarFrameBinding((LinearLayout) rootView, borderLine, ivFrame,
          ivFrameCancel, ivFrameConfirm, ivShadow, rlTitleContainer, seekBarFrame,
          seekBarShadowAdjust, tvBorderValue, tvSelectFrame, tvShadowValue, viewContainerFrame,
          binding_viewExtra);
    }
    // id still holds the id of the first view that came back null, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
