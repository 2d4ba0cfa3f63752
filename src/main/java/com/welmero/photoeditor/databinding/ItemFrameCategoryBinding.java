/*
 * Gives typed access to the single icon view in the item_frame_category layout, whose root is a
 * FrameLayout. The inflate overloads create the layout and pass it to bind, which finds the icon
 * by id and throws if it is absent. bind can also be called on a view inflated elsewhere.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemFrameCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFrameCategoryItemIcon;

  private ItemFrameCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFrameCategoryItemIcon) {
    this.rootView = rootView;
    this.ivFrameCategoryItemIcon = ivFrameCategoryItemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than the inflater, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_frame_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_frame_category_item_icon;
      AppCompatImageView ivFrameCategoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameCategoryItemIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type would throw
      // ClassCastException here.
      return new ItemFrameCategoryBinding((FrameLayout) rootView, ivFrameCategoryItemIcon);
    }
    // Reached only when the icon lookup broke out; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
