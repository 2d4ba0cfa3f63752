/*
 * Binds the poster-center layout, a RelativeLayout root holding one RecyclerView, to typed fields.
 * inflate builds the view tree, attaches it to a parent only on request, and passes the root to
 * bind. bind resolves the RecyclerView and constructs the object only if it is found, so the field
 * is never null once an instance exists.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewFragmentPosterCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView posterFragmentRecyclerView;

  private ViewFragmentPosterCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView posterFragmentRecyclerView) {
    this.rootView = rootView;
    this.posterFragmentRecyclerView = posterFragmentRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentPosterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentPosterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout params without attaching it.
    // Attaching happens next, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fragment_poster_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentPosterCenterBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.poster_fragment_recycler_view;
      RecyclerView posterFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (posterFragmentRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new ViewFragmentPosterCenterBinding((RelativeLayout) rootView,
          posterFragmentRecyclerView);
    }
    // Only one lookup exists, so id is always R.id.poster_fragment_recycler_view when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
