/*
 * Binds the view_item_custom_splicing layout, whose root is a ConstraintLayout holding a
 * ZoomImageView. The root is exposed both through getRoot and through the viewContainer field.
 * inflate builds the tree and bind finds the zoom view by id; the container is taken from the root
 * rather than searched. bind throws if the zoom view is missing or the root is not a
 * ConstraintLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.zoom.ZoomImageView;

public final class ViewItemCustomSplicingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomImageView borderZoomImageView;

  /**
   * The same object as rootView; it is given a public field so callers can use it by name.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private ViewItemCustomSplicingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomImageView borderZoomImageView, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.borderZoomImageView = borderZoomImageView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCustomSplicingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCustomSplicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_custom_splicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCustomSplicingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      // This is the only id that can be reported missing, because viewContainer is never searched
      // for.
      id = R.id.border_zoom_image_view;
      ZoomImageView borderZoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (borderZoomImageView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // the view with this id is the root and is cast directly; a root of another class throws
      // ClassCastException here.
      ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      return new ViewItemCustomSplicingBinding((ConstraintLayout) rootView, borderZoomImageView,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
