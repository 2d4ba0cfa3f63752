/*
 * Binds a layout whose root is a RelativeLayout to its one required image view,
 * iv_background_preview. Callers inflate it through the inflate overloads or hand an existing tree
 * to bind. Both end in bind, which alone calls the private constructor.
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

public final class ViewToolBarBackgroundItemSolidFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackgroundPreview;

  private ViewToolBarBackgroundItemSolidFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackgroundPreview) {
    this.rootView = rootView;
    this.ivBackgroundPreview = ivBackgroundPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // When the single lookup returns null, control leaves this block and the id's resource name
    // goes into the thrown NullPointerException message.
    missingId: {
      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewToolBarBackgroundItemSolidFooterBinding((RelativeLayout) rootView,
          ivBackgroundPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemSolidFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflate time. Attaching is done by addView
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_solid_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
