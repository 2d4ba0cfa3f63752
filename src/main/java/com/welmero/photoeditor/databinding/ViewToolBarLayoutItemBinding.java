/*
 * Wraps a view_tool_bar_layout_item view tree, holding its FrameLayout root, an ImageView, a
 * SquareLayoutView and a plain View. inflate creates the tree and always ends in bind. bind looks
 * the three ids up in order and throws naming the first one absent, otherwise it builds an
 * instance whose fields never change.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.SquareLayoutView;

public final class ViewToolBarLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProFlag;

  /**
   * Typed as SquareLayoutView, so callers get that class without casting.
   */
  @NonNull
  public final SquareLayoutView layout;

  @NonNull
  public final View mSelector;

  /**
   * Private; only bind creates instances, once all three views are found.
   */
  private ViewToolBarLayoutItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProFlag,
      @NonNull SquareLayoutView layout, @NonNull View mSelector) {
    this.rootView = rootView;
    this.ivProFlag = ivProFlag;
    this.layout = layout;
    this.mSelector = mSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView does it when asked. That requires a non-null
    // parent, or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.view_tool_bar_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      id = R.id.layout;
      // The implicit cast throws ClassCastException if the view with id layout is not a
      // SquareLayoutView, rather than reporting it as missing.
      SquareLayoutView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_selector;
      View mSelector = ViewBindings.findChildViewById(rootView, id);
      if (mSelector == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type fails only after every child lookup
      // has passed.
      return new ViewToolBarLayoutItemBinding((FrameLayout) rootView, ivProFlag, layout, mSelector);
    }
    // Example: if both iv_pro_flag and m_selector are absent, only iv_pro_flag is named, since it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
