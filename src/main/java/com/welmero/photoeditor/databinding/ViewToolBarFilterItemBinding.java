/*
 * Binds the view_tool_bar_filter_item layout, whose root is a RelativeLayout, to typed non-null
 * references for eight of its child views. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves each child by id in a fixed order and gives the results to the
 * private constructor, so every instance leaves bind with all fields set. Callers read the public
 * final fields directly and use getRoot to place or reuse the item's root view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import www.linwg.org.lib.LCardView;

public final class ViewToolBarFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LCardView cardviewFilter;

  @NonNull
  public final DownloadProgressBar dpbFilterItemDownload;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final AppCompatImageView ivFilterImage;

  @NonNull
  public final ImageView ivProFlag;

  @NonNull
  public final RelativeLayout rlFlagContainer;

  @NonNull
  public final TextView tvFilterFlag;

  @NonNull
  public final View viewFilterSelected;

  /**
   * Private, so bind is the one place that builds an instance, and it passes only lookups it has
   * already checked for null.
   */
  private ViewToolBarFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LCardView cardviewFilter, @NonNull DownloadProgressBar dpbFilterItemDownload,
      @NonNull LinearLayout itemContainer, @NonNull AppCompatImageView ivFilterImage,
      @NonNull ImageView ivProFlag, @NonNull RelativeLayout rlFlagContainer,
      @NonNull TextView tvFilterFlag, @NonNull View viewFilterSelected) {
    this.rootView = rootView;
    this.cardviewFilter = cardviewFilter;
    this.dpbFilterItemDownload = dpbFilterItemDownload;
    this.itemContainer = itemContainer;
    this.ivFilterImage = ivFilterImage;
    this.ivProFlag = ivProFlag;
    this.rlFlagContainer = rlFlagContainer;
    this.tvFilterFlag = tvFilterFlag;
    this.viewFilterSelected = viewFilterSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a given parent only supplies layout params and the root
    // is added by hand below; bind therefore always receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_tool_bar_filter_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must supply
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarFilterItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardview_filter;
      // Searches rootView's children and their descendants; id is set before each lookup so it
      // still names this view if the block is left here.
      LCardView cardviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFilter == null) {
        break missingId;
      }

      id = R.id.dpb_filter_item_download;
      DownloadProgressBar dpbFilterItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (dpbFilterItemDownload == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_filter_image;
      AppCompatImageView ivFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterImage == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      id = R.id.rl_flag_container;
      RelativeLayout rlFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFlagContainer == null) {
        break missingId;
      }

      id = R.id.tv_filter_flag;
      TextView tvFilterFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFlag == null) {
        break missingId;
      }

      id = R.id.view_filter_selected;
      View viewFilterSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterSelected == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout; any other root throws
      // ClassCastException after all lookups have passed.
      return new ViewToolBarFilterItemBinding((RelativeLayout) rootView, cardviewFilter,
          dpbFilterItemDownload, itemContainer, ivFilterImage, ivProFlag, rlFlagContainer,
          tvFilterFlag, viewFilterSelected);
    }
    // Reached only by a break: for example, with cardview_filter present but
    // dpb_filter_item_download absent, id still holds R.id.dpb_filter_item_download, so the
    // message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
