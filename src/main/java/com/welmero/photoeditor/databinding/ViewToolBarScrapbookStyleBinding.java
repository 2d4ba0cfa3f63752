/*
 * Gives typed access to the scrapbook style tool bar: its confirm icon, layout list, title row,
 * select label and nested reward tip block. Unlike the poster and ratio tool bars, it has no
 * cancel icon. The inflate overloads create the layout and pass the root to bind, which resolves
 * six ids in order and wraps the reward tip view in its own binding. A missing view stops bind
 * with a NullPointerException naming that id. getRoot returns the root as a RelativeLayout.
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

public final class ViewToolBarScrapbookStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView ivLayoutConfirm;

  @NonNull
  public final RecyclerView recyclerviewLayout;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvSelectLayout;

  /**
   * Kept as a nested binding so that the reward tip's inner views are reached through it.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private so that instances are created only by bind after every lookup succeeded.
   */
  private ViewToolBarScrapbookStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull View borderLine, @NonNull ImageView ivLayoutConfirm,
      @NonNull RecyclerView recyclerviewLayout, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvSelectLayout, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.ivLayoutConfirm = ivLayoutConfirm;
    this.recyclerviewLayout = recyclerviewLayout;
    this.rlTitleContainer = rlTitleContainer;
    this.tvSelectLayout = tvSelectLayout;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarScrapbookStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarScrapbookStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_tool_bar_scrapbook_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarScrapbookStyleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // A failed lookup breaks out with id set to its id. For example, if tv_select_layout is
    // absent, id stays R.id.tv_select_layout, and the reward tip lookup is skipped.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.iv_layout_confirm;
      ImageView ivLayoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutConfirm == null) {
        break missingId;
      }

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

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // Built only once its view is known to be non-null, and before the binding is created.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ViewToolBarScrapbookStyleBinding((RelativeLayout) rootView, borderLine,
          ivLayoutConfirm, recyclerviewLayout, rlTitleContainer, tvSelectLayout, binding_viewExtra);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
