/*
 * Wraps a view_tool_bar_layout_group view tree in an object holding its RelativeLayout root, five
 * directly found child views and a nested binding for the view_extra subtree. inflate creates the
 * tree and always finishes through bind. bind checks the ids in the order they are declared and
 * throws a NullPointerException naming the first one missing. When every id is found, it binds
 * view_extra through ViewLayoutRewardVipTipExtraBinding and builds the immutable instance.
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

public final class ViewToolBarLayoutGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView ivLayoutGroupConfirm;

  @NonNull
  public final RecyclerView recyclerViewLayoutGroup;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * A binding object for the view_extra subtree rather than the view itself; it comes from
   * ViewLayoutRewardVipTipExtraBinding.bind.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private ViewToolBarLayoutGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull View borderLine, @NonNull ImageView ivLayoutGroupConfirm,
      @NonNull RecyclerView recyclerViewLayoutGroup, @NonNull RelativeLayout rlTitleContainer,
      @NonNull FrameLayout viewContainer, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.ivLayoutGroupConfirm = ivLayoutGroupConfirm;
    this.recyclerViewLayoutGroup = recyclerViewLayoutGroup;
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
  public static ViewToolBarLayoutGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and attaching is done by addView, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_layout_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.iv_layout_group_confirm;
      ImageView ivLayoutGroupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutGroupConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout_group;
      RecyclerView recyclerViewLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayoutGroup == null) {
        break missingId;
      }

      // The same id name appears in another toolbar layout, but the lookup is confined to this
      // rootView, so only this tree's view is found.
      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.view_container;
      // The implicit cast to FrameLayout throws ClassCastException if the view with this id has
      // another type.
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // Runs only after all six lookups have succeeded; any exception it throws propagates to the
      // caller.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      // The root is cast here, so passing a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new ViewToolBarLayoutGroupBinding((RelativeLayout) rootView, borderLine,
          ivLayoutGroupConfirm, recyclerViewLayoutGroup, rlTitleContainer, viewContainer,
          binding_viewExtra);
    }
    // id still holds the lookup that failed, for example view_container if the first four were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
