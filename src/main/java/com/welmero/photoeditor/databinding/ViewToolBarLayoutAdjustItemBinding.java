/*
 * Wraps a view_tool_bar_layout_adjust_item view tree in an object whose final fields hold its
 * LinearLayout root and three required child views. Both inflate overloads end in bind, and bind
 * can also be called directly on a view tree the caller already has. bind either returns a fully
 * populated instance or throws, so no field is ever left null.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarLayoutAdjustItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdjust;

  @NonNull
  public final TextView tvAdjustTitle;

  @NonNull
  public final View viewSelectedPoint;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded and the root cast
   * has passed.
   */
  private ViewToolBarLayoutAdjustItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdjust, @NonNull TextView tvAdjustTitle,
      @NonNull View viewSelectedPoint) {
    this.rootView = rootView;
    this.ivAdjust = ivAdjust;
    this.tvAdjustTitle = tvAdjustTitle;
    this.viewSelectedPoint = viewSelectedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarLayoutAdjustItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutAdjustItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so attaching is done here with addView and the parent only
    // supplies layout params. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_tool_bar_layout_adjust_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutAdjustItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_adjust;
      ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.tv_adjust_title;
      TextView tvAdjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustTitle == null) {
        break missingId;
      }

      id = R.id.view_selected_point;
      View viewSelectedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedPoint == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ViewToolBarLayoutAdjustItemBinding((LinearLayout) rootView, ivAdjust,
          tvAdjustTitle, viewSelectedPoint);
    }
    // Reached only by a break. If several views are missing, only the first one in the order
    // iv_adjust, tv_adjust_title, view_selected_point is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
