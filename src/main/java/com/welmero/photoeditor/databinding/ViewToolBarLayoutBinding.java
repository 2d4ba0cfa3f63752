/*
 * Wraps a view_tool_bar_layout view tree in an object holding its RelativeLayout root, seven
 * directly found child views and a nested binding for the view_extra subtree. inflate builds the
 * tree and hands it to bind. bind looks up the eight ids in a fixed order and stops at the first
 * one that is absent, throwing with its resource name. Otherwise it binds the nested subtree and
 * constructs the instance. Every field is final and set once, so the object only holds references
 * to views and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLayoutCancel;

  @NonNull
  public final ImageView ivLayoutConfirm;

  @NonNull
  public final LinearLayout llShowMoreLayouts;

  @NonNull
  public final RecyclerView recyclerviewLayout;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvSelectLayout;

  @NonNull
  public final TextView tvShowMoreLayouts;

  /**
   * Holds the binding that ViewLayoutRewardVipTipExtraBinding.bind returned for the child with id
   * view_extra, not that raw view, so the subtree's own children are reached through this object.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private; bind is the only caller, and it passes only views that were actually found.
   */
  private ViewToolBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLayoutCancel, @NonNull ImageView ivLayoutConfirm,
      @NonNull LinearLayout llShowMoreLayouts, @NonNull RecyclerView recyclerviewLayout,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvSelectLayout,
      @NonNull TextView tvShowMoreLayouts, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.ivLayoutCancel = ivLayoutCancel;
    this.ivLayoutConfirm = ivLayoutConfirm;
    this.llShowMoreLayouts = llShowMoreLayouts;
    this.recyclerviewLayout = recyclerviewLayout;
    this.rlTitleContainer = rlTitleContainer;
    this.tvSelectLayout = tvSelectLayout;
    this.tvShowMoreLayouts = tvShowMoreLayouts;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root comes back detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_tool_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_layout_cancel;
      ImageView ivLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutCancel == null) {
        break missingId;
      }

      id = R.id.iv_layout_confirm;
      ImageView ivLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutConfirm == null) {
        break missingId;
      }

      id = R.id.ll_show_more_layouts;
      // Each typed local is an implicit cast of the lookup result, so a view with this id that is
      // not a LinearLayout throws ClassCastException instead of breaking out of the block.
      LinearLayout llShowMoreLayouts = ViewBindings.findChildViewById(rootView, id);
      if (llShowMoreLayouts == null) {
        break missingId;
      }

      // The RecyclerView is only stored; this class sets no adapter or layout manager on it.
      id = R.id.recyclerview_layout;
      RecyclerView recyclerviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_select_layout;
      TextView tvSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv_show_more_layouts;
      TextView tvShowMoreLayouts = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMoreLayouts == null) {
        break missingId;
      }

      // Only the presence of view_extra is checked here; its inner views are checked by the nested
      // bind call, which runs after all eight lookups have passed.
      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // An exception thrown by the nested bind is not caught here and leaves this method
      // unchanged.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // The root cast comes last, so a wrong root type is reported only after every child has been
      // found.
      return new ViewToolBarLayoutBinding((RelativeLayout) rootView, ivLayoutCancel, ivLayoutConfirm,
          llShowMoreLayouts, recyclerviewLayout, rlTitleContainer, tvSelectLayout, tvShowMoreLayouts,
          binding_viewExtra);
    }
    // Example: if both tv_select_layout and view_extra are absent, the block is left while id is
    // tv_select_layout, so the message names that id and not view_extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
