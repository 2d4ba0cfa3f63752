/*
 * Wraps the item_bottom_vote_image layout, whose FrameLayout root is the only view exposed; bind
 * does no id lookup and just casts the given view.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemBottomVoteImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemBottomVoteImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomVoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomVoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the item root; addView then attaches it only on request,
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_vote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomVoteImageBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view handed to bind is not a FrameLayout.
    return new ItemBottomVoteImageBinding((FrameLayout) rootView);
  }
}
