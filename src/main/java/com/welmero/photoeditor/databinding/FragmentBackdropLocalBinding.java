/*
 * Binds the local backdrop fragment layout: a LinearLayout root holding two RecyclerViews, one for
 * gradient items and one for solid items. inflate creates the views and hands the root to bind.
 * bind finds both lists by id and builds the holder, or throws naming the first list it could not
 * find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class FragmentBackdropLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGradient;

  @NonNull
  public final RecyclerView recyclerViewSolid;

  private FragmentBackdropLocalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewGradient, @NonNull RecyclerView recyclerViewSolid) {
    this.rootView = rootView;
    this.recyclerViewGradient = recyclerViewGradient;
    this.recyclerViewSolid = recyclerViewSolid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropLocalBinding bind(@NonNull View rootView) {
    int id;
    // The gradient list is looked up first. If both lists are missing, id stays at
    // recycler_view_gradient, and only that one is reported.
    missingId: {
      id = R.id.recycler_view_gradient;
      RecyclerView recyclerViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGradient == null) {
        break missingId;
      }

      id = R.id.recycler_view_solid;
      RecyclerView recyclerViewSolid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSolid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentBackdropLocalBinding((LinearLayout) rootView, recyclerViewGradient,
          recyclerViewSolid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBackdropLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_backdrop_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
