/*
 * Gives typed access to the single RecyclerView inside the local backdrop photo fragment layout,
 * which has a FrameLayout root. inflate creates the views and delegates to bind, which either
 * returns the holder or throws naming the missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class FragmentBackdropLocalPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNormal;

  private FragmentBackdropLocalPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewNormal) {
    this.rootView = rootView;
    this.recyclerViewNormal = recyclerViewNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropLocalPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Since this is the only lookup, a thrown message can only name recycler_view_normal.
      id = R.id.recycler_view_normal;
      RecyclerView recyclerViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNormal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentBackdropLocalPhotoBinding((FrameLayout) rootView, recyclerViewNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBackdropLocalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_backdrop_local_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
