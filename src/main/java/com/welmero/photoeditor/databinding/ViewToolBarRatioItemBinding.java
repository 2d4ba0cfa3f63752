/*
 * Gives typed access to a ratio list item's single image: bind finds it under the given root and
 * fails with a NullPointerException naming the id when it is absent. Either inflate overload ends
 * in bind.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarRatioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRatioImage;

  /**
   * Private so that a binding is built only after bind has found the image.
   */
  private ViewToolBarRatioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRatioImage) {
    this.rootView = rootView;
    this.ivRatioImage = ivRatioImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachToParent true needs that parent
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_tool_bar_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarRatioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id when the view is missing.
    int id;
    // With a single lookup, any break means iv_ratio_image was not found.
    missingId: {
      id = R.id.iv_ratio_image;
      ImageView ivRatioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRatioImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewToolBarRatioItemBinding((RelativeLayout) rootView, ivRatioImage);
    }
    // The id becomes its resource name, so the message shows the readable name rather than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
