/*
 * Exposes the single required image view of a RelativeLayout-rooted layout as a typed field.
 * Either inflate overload ends in bind, and bind can also be applied to a tree inflated elsewhere.
 * The constructor is private, so bind is the only way to get an instance.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemSolidHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSolidHead;

  private ViewToolBarBackgroundItemSolidHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSolidHead) {
    this.rootView = rootView;
    this.ivSolidHead = ivSolidHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // bind succeeds only when iv_solid_head is found. A null lookup jumps past the return to the
    // throw that names the missing id.
    missingId: {
      id = R.id.iv_solid_head;
      ImageView ivSolidHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidHead == null) {
        break missingId;
      }

      return new ViewToolBarBackgroundItemSolidHeaderBinding((RelativeLayout) rootView, ivSolidHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_solid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
