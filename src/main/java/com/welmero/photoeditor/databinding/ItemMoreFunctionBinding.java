/*
 * Gives typed access to the four child views of the item_more_function layout, two AppCompat image
 * views and two AppCompat text views, plus its root ConstraintLayout. Callers create it with
 * inflate, which passes the inflated root to bind, or call bind on an existing view. bind resolves
 * each id in turn and either constructs the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemMoreFunctionBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor is private, so this is always the root that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreFunctionItemAd;

  @NonNull
  public final AppCompatImageView ivMoreFunctionItemBg;

  @NonNull
  public final AppCompatTextView tvMoreFunctionItemDescription;

  @NonNull
  public final AppCompatTextView tvMoreFunctionItemTitle;

  private ItemMoreFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMoreFunctionItemAd,
      @NonNull AppCompatImageView ivMoreFunctionItemBg,
      @NonNull AppCompatTextView tvMoreFunctionItemDescription,
      @NonNull AppCompatTextView tvMoreFunctionItemTitle) {
    this.rootView = rootView;
    this.ivMoreFunctionItemAd = ivMoreFunctionItemAd;
    this.ivMoreFunctionItemBg = ivMoreFunctionItemBg;
    this.tvMoreFunctionItemDescription = tvMoreFunctionItemDescription;
    this.tvMoreFunctionItemTitle = tvMoreFunctionItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned unattached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. attachToParent is honoured by addView
    // instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each id is stored in id before its lookup, so the code after the block can report exactly
    // which view failed. If only tv_more_function_item_title is absent, the first three lookups
    // pass and its name ends the message.
    missingId: {
      id = R.id.iv_more_function_item_ad;
      AppCompatImageView ivMoreFunctionItemAd = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFunctionItemAd == null) {
        break missingId;
      }

      id = R.id.iv_more_function_item_bg;
      AppCompatImageView ivMoreFunctionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFunctionItemBg == null) {
        break missingId;
      }

      id = R.id.tv_more_function_item_description;
      AppCompatTextView tvMoreFunctionItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionItemDescription == null) {
        break missingId;
      }

      id = R.id.tv_more_function_item_title;
      AppCompatTextView tvMoreFunctionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionItemTitle == null) {
        break missingId;
      }

      return new ItemMoreFunctionBinding((ConstraintLayout) rootView, ivMoreFunctionItemAd,
          ivMoreFunctionItemBg, tvMoreFunctionItemDescription, tvMoreFunctionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
