/*
 * Gives typed access to the views of the R.layout.view_tool_bar_border layout: five
 * AppCompatImageView children, three TickSeekBar sliders, four RelativeLayout containers, one
 * TextView and a nested ViewLayoutRewardVipTipExtraBinding. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing root to bind. Both paths end in
 * bind. bind finds every child by id in a fixed order and then passes the results to the private
 * constructor. The finished object only holds final references and has no other state, so one
 * instance can be read from freely after binding.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * views found when bind ran.
 */
public final class ViewToolBarBorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBorderCancel;

  @NonNull
  public final AppCompatImageView ivBorderConfirm;

  @NonNull
  public final AppCompatImageView ivBorderInner;

  @NonNull
  public final AppCompatImageView ivBorderOuter;

  @NonNull
  public final AppCompatImageView ivBorderRound;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TickSeekBar seekBarBorderInner;

  @NonNull
  public final TickSeekBar seekBarBorderOuter;

  @NonNull
  public final TickSeekBar seekBarBorderRound;

  @NonNull
  public final TextView tvSelectBorder;

  @NonNull
  public final RelativeLayout viewContainerInner;

  @NonNull
  public final RelativeLayout viewContainerOuter;

  @NonNull
  public final RelativeLayout viewContainerRound;

  /**
   * Holds the child found under R.id.view_extra wrapped in its own binding, so callers reach that
   * child's views through viewExtra rather than a raw View.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private ViewToolBarBorderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBorderCancel, @NonNull AppCompatImageView ivBorderConfirm,
      @NonNull AppCompatImageView ivBorderInner, @NonNull AppCompatImageView ivBorderOuter,
      @NonNull AppCompatImageView ivBorderRound, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TickSeekBar seekBarBorderInner, @NonNull TickSeekBar seekBarBorderOuter,
      @NonNull TickSeekBar seekBarBorderRound, @NonNull TextView tvSelectBorder,
      @NonNull RelativeLayout viewContainerInner, @NonNull RelativeLayout viewContainerOuter,
      @NonNull RelativeLayout viewContainerRound,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.ivBorderCancel = ivBorderCancel;
    this.ivBorderConfirm = ivBorderConfirm;
    this.ivBorderInner = ivBorderInner;
    this.ivBorderOuter = ivBorderOuter;
    this.ivBorderRound = ivBorderRound;
    this.rlTitleContainer = rlTitleContainer;
    this.seekBarBorderInner = seekBarBorderInner;
    this.seekBarBorderOuter = seekBarBorderOuter;
    this.seekBarBorderRound = seekBarBorderRound;
    this.tvSelectBorder = tvSelectBorder;
    this.viewContainerInner = viewContainerInner;
    this.viewContainerOuter = viewContainerOuter;
    this.viewContainerRound = viewContainerRound;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached and gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make inflate return the parent
    // instead of the layout root. The parent is still used to build the root's layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_tool_bar_border, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBorderBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still holds
    // the id of the view that was not found.
    int id;
    // Lookups stop at the first absent view. For example, if iv_border_cancel is found but
    // iv_border_confirm is not, the second break fires and none of the later twelve lookups run.
    missingId: {
      id = R.id.iv_border_cancel;
      AppCompatImageView ivBorderCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderCancel == null) {
        break missingId;
      }

      id = R.id.iv_border_confirm;
      AppCompatImageView ivBorderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderConfirm == null) {
        break missingId;
      }

      id = R.id.iv_border_inner;
      AppCompatImageView ivBorderInner = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderInner == null) {
        break missingId;
      }

      id = R.id.iv_border_outer;
      AppCompatImageView ivBorderOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderOuter == null) {
        break missingId;
      }

      id = R.id.iv_border_round;
      AppCompatImageView ivBorderRound = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderRound == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar_border_inner;
      TickSeekBar seekBarBorderInner = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorderInner == null) {
        break missingId;
      }

      id = R.id.seek_bar_border_outer;
      TickSeekBar seekBarBorderOuter = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorderOuter == null) {
        break missingId;
      }

      id = R.id.seek_bar_border_round;
      TickSeekBar seekBarBorderRound = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorderRound == null) {
        break missingId;
      }

      id = R.id.tv_select_border;
      TextView tvSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBorder == null) {
        break missingId;
      }

      id = R.id.view_container_inner;
      RelativeLayout viewContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerInner == null) {
        break missingId;
      }

      id = R.id.view_container_outer;
      RelativeLayout viewContainerOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerOuter == null) {
        break missingId;
      }

      id = R.id.view_container_round;
      RelativeLayout viewContainerRound = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerRound == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // Built only after all thirteen sibling lookups have succeeded.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // when every child exists.
      return new ViewToolBarBorderBinding((LinearLayout) rootView, ivBorderCancel, ivBorderConfirm,
          ivBorderInner, ivBorderOuter, ivBorderRound, rlTitleContainer, seekBarBorderInner,
          seekBarBorderOuter, seekBarBorderRound, tvSelectBorder, viewContainerInner,
          viewContainerOuter, viewContainerRound, binding_viewExtra);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
