/*
 * Holds typed references to one item of the adjust tool bar: a RelativeLayout root with a function
 * image, a text label, a tip image and an inner LinearLayout. Instances come from bind, either
 * directly or through either inflate method. bind builds an instance only once all four children
 * are found.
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

public final class ViewToolBarAdjustItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdjustFuncImage;

  /**
   * Typed as TextView, not ImageView, so text calls on it need no cast.
   */
  @NonNull
  public final TextView ivAdjustFuncText;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llContainer;

  private ViewToolBarAdjustItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdjustFuncImage, @NonNull TextView ivAdjustFuncText,
      @NonNull ImageView ivTip, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivAdjustFuncImage = ivAdjustFuncImage;
    this.ivAdjustFuncText = ivAdjustFuncText;
    this.ivTip = ivTip;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarAdjustItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarAdjustItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the inflated item itself, not parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_tool_bar_adjust_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ViewToolBarAdjustItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return with id left at the failing view. Views are checked in
    // the order listed, so the first missing one is the one reported.
    missingId: {
      id = R.id.iv_adjust_func_image;
      ImageView ivAdjustFuncImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustFuncImage == null) {
        break missingId;
      }

      id = R.id.iv_adjust_func_text;
      TextView ivAdjustFuncText = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustFuncText == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new ViewToolBarAdjustItemBinding((RelativeLayout) rootView, ivAdjustFuncImage,
          ivAdjustFuncText, ivTip, llContainer);
    }
    // getResourceName gives the id's full package:id/name form, so a missing iv_tip yields a
    // message ending in ':id/iv_tip'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
