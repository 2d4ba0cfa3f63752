/*
 * Binds the list_item_pro_iab_normal layout to one ImageView, three TextViews and one plain View
 * exposed as final fields. The inflate overloads create the layout and hand its root to bind. bind
 * checks the five required children in declaration order and builds the binding only when all are
 * present. A missing child ends the lookup at once with an exception naming its resource ID.
 * Callers read the public fields and call getRoot to place the root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ListItemProIabNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectFlag;

  @NonNull
  public final TextView tvPeriodPrice;

  @NonNull
  public final TextView tvPricePer;

  @NonNull
  public final TextView tvSavePercent;

  @NonNull
  public final View viewBorder;

  private ListItemProIabNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectFlag, @NonNull TextView tvPeriodPrice,
      @NonNull TextView tvPricePer, @NonNull TextView tvSavePercent, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivSelectFlag = ivSelectFlag;
    this.tvPeriodPrice = tvPeriodPrice;
    this.tvPricePer = tvPricePer;
    this.tvSavePercent = tvSavePercent;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProIabNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProIabNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, and attachToParent alone decides whether it is added,
    // which keeps inflation separate from attaching; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.list_item_pro_iab_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProIabNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so only one missing ID is ever reported; if tv_price_per is
    // absent, tv_save_percent and view_border are not checked and the message names tv_price_per.
    missingId: {
      id = R.id.iv_select_flag;
      ImageView ivSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFlag == null) {
        break missingId;
      }

      id = R.id.tv_period_price;
      TextView tvPeriodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per;
      TextView tvPricePer = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePer == null) {
        break missingId;
      }

      id = R.id.tv_save_percent;
      TextView tvSavePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePercent == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise bind throws
      // ClassCastException instead of returning a binding.
      return new ListItemProIabNormalBinding((RelativeLayout) rootView, ivSelectFlag,
          tvPeriodPrice, tvPricePer, tvSavePercent, viewBorder);
    }
    // Reached only through a break, so id is the ID whose lookup returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
