/*
 * Gives typed access to one scrapbook layout list item: its pro flag, style image and selection
 * view, under a FrameLayout root. The inflate overloads create the item layout and pass its root
 * to bind. bind checks the three ids in order and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ViewToolBarScrapbookLayoutItemBinding implements ViewBinding {
  /**
   * Unlike the other tool bar bindings, this root is a FrameLayout, and getRoot returns it as that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProFlag;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final View mSelector;

  /**
   * Private so that a binding exists only after bind has found all three views.
   */
  private ViewToolBarScrapbookLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProFlag, @NonNull ImageView ivStyle, @NonNull View mSelector) {
    this.rootView = rootView;
    this.ivProFlag = ivProFlag;
    this.ivStyle = ivStyle;
    this.mSelector = mSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarScrapbookLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarScrapbookLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; attaching happens below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_tool_bar_scrapbook_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarScrapbookLayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Each failed lookup breaks out with id holding its id. For example, a missing iv_style after
    // iv_pro_flag is found leaves id as R.id.iv_style, and m_selector is never checked.
    missingId: {
      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.m_selector;
      View mSelector = ViewBindings.findChildViewById(rootView, id);
      if (mSelector == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ViewToolBarScrapbookLayoutItemBinding((FrameLayout) rootView, ivProFlag, ivStyle,
          mSelector);
    }
    // Reached only by a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
