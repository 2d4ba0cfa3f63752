/*
 * Gives typed access to the ratio tool bar layout: its cancel and confirm icons, ratio list, title
 * row, select label and nested reward tip block. The inflate overloads create the layout and hand
 * its root to bind. bind resolves seven ids in a fixed order, and the reward tip view comes last
 * and is wrapped in its own binding. A missing view stops bind at that id with a
 * NullPointerException naming it. On success, getRoot returns the original root as a
 * RelativeLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarRatioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView ivRatioCancel;

  @NonNull
  public final ImageView ivRatioConfirm;

  @NonNull
  public final RecyclerView recyclerviewRatio;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvSelectRatio;

  /**
   * Exposed as a nested binding, so callers reach the reward tip's inner views through it instead
   * of through a raw view.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private so that instances come only from bind with every view already confirmed.
   */
  private ViewToolBarRatioBinding(@NonNull RelativeLayout rootView, @NonNull View borderLine,
      @NonNull ImageView ivRatioCancel, @NonNull ImageView ivRatioConfirm,
      @NonNull RecyclerView recyclerviewRatio, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvSelectRatio, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.ivRatioCancel = ivRatioCancel;
    this.ivRatioConfirm = ivRatioConfirm;
    this.recyclerviewRatio = recyclerviewRatio;
    this.rlTitleContainer = rlTitleContainer;
    this.tvSelectRatio = tvSelectRatio;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done below only when the flag is set; the flag
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarRatioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The first failing lookup breaks out with id set to its id. For example, if
    // recyclerview_ratio is absent, id stays R.id.recyclerview_ratio, and the title, label and
    // reward tip lookups never run.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.iv_ratio_cancel;
      ImageView ivRatioCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivRatioCancel == null) {
        break missingId;
      }

      id = R.id.iv_ratio_confirm;
      ImageView ivRatioConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivRatioConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerview_ratio;
      RecyclerView recyclerviewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRatio == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_select_ratio;
      TextView tvSelectRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRatio == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // The nested binding is built only after its view was found, so that bind receives a
      // non-null view.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new ViewToolBarRatioBinding((RelativeLayout) rootView, borderLine, ivRatioCancel,
          ivRatioConfirm, recyclerviewRatio, rlTitleContainer, tvSelectRatio, binding_viewExtra);
    }
    // The numeric id of the missing view becomes its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
