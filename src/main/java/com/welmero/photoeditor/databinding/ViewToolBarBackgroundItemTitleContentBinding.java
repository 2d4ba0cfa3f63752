/*
 * Binds a RelativeLayout root to two required AppCompatImageView children, ivBackgroundTitle and
 * ivBackgroundTitleProFlag. The inflate overloads create the tree from the layout resource and
 * pass it to bind. bind can also wrap a tree built elsewhere, and it is the sole caller of the
 * private constructor.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemTitleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackgroundTitle;

  @NonNull
  public final AppCompatImageView ivBackgroundTitleProFlag;

  private ViewToolBarBackgroundItemTitleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBackgroundTitle,
      @NonNull AppCompatImageView ivBackgroundTitleProFlag) {
    this.rootView = rootView;
    this.ivBackgroundTitle = ivBackgroundTitle;
    this.ivBackgroundTitleProFlag = ivBackgroundTitleProFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // Lookups happen in declaration order and the first null stops the block. If
    // iv_background_title is missing, iv_background_title_pro_flag is never looked up and the
    // message names iv_background_title.
    missingId: {
      id = R.id.iv_background_title;
      AppCompatImageView ivBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.iv_background_title_pro_flag;
      AppCompatImageView ivBackgroundTitleProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTitleProFlag == null) {
        break missingId;
      }

      // Both views are non-null at this point. The cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new ViewToolBarBackgroundItemTitleContentBinding((RelativeLayout) rootView,
          ivBackgroundTitle, ivBackgroundTitleProFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, because the inflater is told not to attach. The
    // explicit addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
