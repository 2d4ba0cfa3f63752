/*
 * Binds the view_graffiti_change_color layout: inflate produces the tree, and bind finds its two
 * RecyclerViews by id and stores them with the root. The two lists share a type and differ only by
 * id, so swapping the ids in the layout would swap the fields silently. bind throws if either list
 * is missing or the root is not a ConstraintLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewGraffitiChangeColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChangeColor;

  @NonNull
  public final RecyclerView rvLocalType;

  private ViewGraffitiChangeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChangeColor, @NonNull RecyclerView rvLocalType) {
    this.rootView = rootView;
    this.rvChangeColor = rvChangeColor;
    this.rvLocalType = rvLocalType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraffitiChangeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraffitiChangeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added to the parent only when attachToParent is true;
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.view_graffiti_change_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraffitiChangeColorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Lookups run in field order, and id always names the view being sought; if rv_local_type is
    // missing, rvChangeColor is found and then discarded, and the exception names rv_local_type.
    missingId: {
      id = R.id.rv_change_color;
      RecyclerView rvChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeColor == null) {
        break missingId;
      }

      id = R.id.rv_local_type;
      RecyclerView rvLocalType = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalType == null) {
        break missingId;
      }

      return new ViewGraffitiChangeColorBinding((ConstraintLayout) rootView, rvChangeColor,
          rvLocalType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
