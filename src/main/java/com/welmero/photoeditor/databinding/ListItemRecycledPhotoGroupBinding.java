/*
 * Binds the list_item_recycled_photo_group layout, whose root is a LinearLayout, to typed fields
 * for an arrow image, a selection CheckBox, a RelativeLayout block, a days TextView and a gap
 * View. The inflate overloads inflate the layout and then call bind, which is the single place
 * where children are looked up. bind checks the five IDs in a fixed order and calls the private
 * constructor only when all exist, so every public field is non-null after construction. A missing
 * child raises an exception naming its ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ListItemRecycledPhotoGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CheckBox pcbSelect;

  @NonNull
  public final RelativeLayout rlRecycleTime;

  @NonNull
  public final TextView tvLeftDays;

  @NonNull
  public final View vGap;

  private ListItemRecycledPhotoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull CheckBox pcbSelect,
      @NonNull RelativeLayout rlRecycleTime, @NonNull TextView tvLeftDays, @NonNull View vGap) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.pcbSelect = pcbSelect;
    this.rlRecycleTime = rlRecycleTime;
    this.tvLeftDays = tvLeftDays;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecycledPhotoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecycledPhotoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root; attachToParent
    // decides that below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_recycled_photo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecycledPhotoGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Leaving this block early means a required child is missing; id still holds that child's ID,
    // and ID checks after it are skipped, so if pcb_select is absent the message names pcb_select
    // even when later IDs are also absent.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pcb_select;
      CheckBox pcbSelect = ViewBindings.findChildViewById(rootView, id);
      if (pcbSelect == null) {
        break missingId;
      }

      id = R.id.rl_recycle_time;
      RelativeLayout rlRecycleTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRecycleTime == null) {
        break missingId;
      }

      id = R.id.tv_left_days;
      TextView tvLeftDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDays == null) {
        break missingId;
      }

      id = R.id.v_gap;
      View vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ListItemRecycledPhotoGroupBinding((LinearLayout) rootView, ivArrow, pcbSelect,
          rlRecycleTime, tvLeftDays, vGap);
    }
    // getResourceName converts the numeric ID into its resource name for the message, and it
    // throws its own exception if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
