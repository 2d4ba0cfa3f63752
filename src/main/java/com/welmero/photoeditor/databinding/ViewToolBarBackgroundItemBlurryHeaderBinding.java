/*
 * Wraps an inflated layout tree and exposes its required header image as a typed field. Inflate
 * the layout and pass the result to bind, or call bind on a tree inflated elsewhere. Both routes
 * end in bind, the only caller of the private constructor.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemBlurryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  private ViewToolBarBackgroundItemBlurryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, so a binding is never built with
    // a missing view.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewToolBarBackgroundItemBlurryHeaderBinding((ConstraintLayout) rootView,
          ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBlurryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_blurry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
