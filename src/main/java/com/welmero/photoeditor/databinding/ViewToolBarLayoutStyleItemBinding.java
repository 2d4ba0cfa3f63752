/*
 * Wraps a view_tool_bar_layout_style_item view tree in an object holding its LinearLayout root, an
 * AppCompatImageView and a TextView. inflate creates the tree and finishes through bind. bind
 * checks the two ids in order and throws a NullPointerException naming the first one missing,
 * otherwise it returns an instance whose final fields are all set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarLayoutStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, not ImageView, so the view found under iv_selected must be of
   * that class.
   */
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvStyleTitle;

  /**
   * Private; bind is the only caller.
   */
  private ViewToolBarLayoutStyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull TextView tvStyleTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvStyleTitle = tvStyleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarLayoutStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView rather than in the inflater; attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_tool_bar_layout_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutStyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_selected;
      // A view with this id that is not an AppCompatImageView causes ClassCastException here
      // instead of the missing-view error.
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_style_title;
      TextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both lookups have succeeded.
      return new ViewToolBarLayoutStyleItemBinding((LinearLayout) rootView, ivSelected,
          tvStyleTitle);
    }
    // id names iv_selected if the first lookup failed and tv_style_title if only the second one
    // did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
