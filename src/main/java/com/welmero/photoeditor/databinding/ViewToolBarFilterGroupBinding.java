/*
 * Gives typed access to the views of R.layout.view_tool_bar_filter_group: an ImageView, a
 * RecyclerView, a RelativeLayout, a FrameLayout and a nested ViewLayoutRewardVipTipExtraBinding.
 * Both inflate paths end in bind. bind checks the five ids in order and builds the binding only
 * when all are present.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarFilterGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilterGroupConfirm;

  @NonNull
  public final RecyclerView recyclerViewFilterGroup;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final FrameLayout viewContainer;

  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  private ViewToolBarFilterGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilterGroupConfirm, @NonNull RecyclerView recyclerViewFilterGroup,
      @NonNull RelativeLayout rlTitleContainer, @NonNull FrameLayout viewContainer,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.ivFilterGroupConfirm = ivFilterGroupConfirm;
    this.recyclerViewFilterGroup = recyclerViewFilterGroup;
    this.rlTitleContainer = rlTitleContainer;
    this.viewContainer = viewContainer;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.view_tool_bar_filter_group, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the block is left with id naming that view, and no later lookup runs.
    missingId: {
      id = R.id.iv_filter_group_confirm;
      ImageView ivFilterGroupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterGroupConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view_filter_group;
      RecyclerView recyclerViewFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilterGroup == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewToolBarFilterGroupBinding((RelativeLayout) rootView, ivFilterGroupConfirm,
          recyclerViewFilterGroup, rlTitleContainer, viewContainer, binding_viewExtra);
    }
    // Names the absent view by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
