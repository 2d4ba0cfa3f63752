/*
 * Binds the normal backdrop fragment layout: a LinearLayout root holding one RecyclerView of
 * backdrops. inflate creates the views and passes the root to bind. bind resolves the list by id
 * and throws naming recycler_view_backdrop if it is absent.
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

public final class FragmentBackdropNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBackdrop;

  private FragmentBackdropNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewBackdrop) {
    this.rootView = rootView;
    this.recyclerViewBackdrop = recyclerViewBackdrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure reports recycler_view_backdrop.
      id = R.id.recycler_view_backdrop;
      RecyclerView recyclerViewBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackdrop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentBackdropNormalBinding((LinearLayout) rootView, recyclerViewBackdrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBackdropNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the view is added to parent below only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backdrop_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
