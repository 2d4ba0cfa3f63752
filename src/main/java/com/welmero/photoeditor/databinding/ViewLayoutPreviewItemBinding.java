/*
 * Binds the view_layout_preview_item layout: a FrameLayout root wrapping one required
 * SquareLayoutView. inflate creates the tree and delegates to bind. bind finds the preview view by
 * id and pairs it with the root. It throws if that view is missing or the root has another class.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.SquareLayoutView;

public final class ViewLayoutPreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareLayoutView previewLayout;

  private ViewLayoutPreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquareLayoutView previewLayout) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is a separate step
    // that needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_layout_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutPreviewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // preview_layout is the only required child, so any exception thrown below names that id.
    missingId: {
      id = R.id.preview_layout;
      SquareLayoutView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      return new ViewLayoutPreviewItemBinding((FrameLayout) rootView, previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
