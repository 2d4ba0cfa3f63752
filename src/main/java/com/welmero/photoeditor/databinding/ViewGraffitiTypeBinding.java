/*
 * Binds the view_graffiti_type layout, whose ConstraintLayout root must hold a single required
 * ImageView. inflate creates the tree and passes it to bind, which finds the image by id, wraps it
 * with the root, and throws if it is absent.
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

public final class ViewGraffitiTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrushAndEraser;

  private ViewGraffitiTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrushAndEraser) {
    this.rootView = rootView;
    this.ivBrushAndEraser = ivBrushAndEraser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraffitiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraffitiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root joins the parent below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_graffiti_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraffitiTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Only one id is checked, so any exception from this method names iv_brush_and_eraser.
    missingId: {
      id = R.id.iv_brush_and_eraser;
      ImageView ivBrushAndEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushAndEraser == null) {
        break missingId;
      }

      return new ViewGraffitiTypeBinding((ConstraintLayout) rootView, ivBrushAndEraser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
