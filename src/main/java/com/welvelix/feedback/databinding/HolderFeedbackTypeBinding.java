/*
 * Binds the holder_feedback_type layout, whose FrameLayout root must contain one TextView with the
 * id tv_name. bind either returns the binding or throws a NullPointerException naming tv_name.
 */
package com.welvelix.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * View binding for the {@code holder_feedback_type} layout.
 */
public final class HolderFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  private HolderFeedbackTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.holder_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other lookups, this id is kept in its own local and copied into id only on
      // failure, which is the one path that reads id after the block.
      int tvNameId = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, tvNameId);
      if (tvName == null) {
        id = tvNameId;
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a FrameLayout.
      return new HolderFeedbackTypeBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
