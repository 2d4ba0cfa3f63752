/*
 * Binds the gradient header item layout, whose LinearLayout root must contain a LinearLayout with
 * the transparent-container id. Inflate hands the detached root to bind, which either wraps root
 * and container in a new instance or throws a NullPointerException naming the missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextBgItemGradientHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewTransparentContainer;

  private ViewToolBarTextBgItemGradientHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewTransparentContainer) {
    this.rootView = rootView;
    this.viewTransparentContainer = viewTransparentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextBgItemGradientHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the header is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextBgItemGradientHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so the returned view is always this layout's root,
    // which bind expects.
    View root = inflater.inflate(R.layout.view_tool_bar_text_bg_item_gradient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextBgItemGradientHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_transparent_container;
      LinearLayout viewTransparentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparentContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ViewToolBarTextBgItemGradientHeaderBinding((LinearLayout) rootView,
          viewTransparentContainer);
    }
    // id still holds the failed lookup, since it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
