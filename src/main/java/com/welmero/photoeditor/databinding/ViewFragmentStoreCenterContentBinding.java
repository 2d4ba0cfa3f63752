/*
 * Holds the root of the view_fragment_store_center_content layout together with the one
 * RecyclerView it must contain. The inflate overloads create the tree and delegate to bind. bind
 * looks the RecyclerView up by id, builds the holder, and throws if the view is absent or the root
 * is not a FrameLayout.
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

public final class ViewFragmentStoreCenterContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView storeFragmentRecyclerView;

  private ViewFragmentStoreCenterContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView storeFragmentRecyclerView) {
    this.rootView = rootView;
    this.storeFragmentRecyclerView = storeFragmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentStoreCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentStoreCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; attaching happens separately
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fragment_store_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentStoreCenterContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // With a single lookup, reaching the code after this block always means
    // store_fragment_recycler_view was not found under the root.
    missingId: {
      id = R.id.store_fragment_recycler_view;
      RecyclerView storeFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storeFragmentRecyclerView == null) {
        break missingId;
      }

      return new ViewFragmentStoreCenterContentBinding((FrameLayout) rootView,
          storeFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
