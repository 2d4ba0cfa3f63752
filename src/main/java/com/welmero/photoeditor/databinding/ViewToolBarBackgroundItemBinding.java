/*
 * Binds the view_tool_bar_background_item layout, a ConstraintLayout root with three required
 * children, to typed final fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds cardview_background, iv_background_preview and view_border in that order and
 * throws a NullPointerException naming the first one absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import www.linwg.org.lib.LCardView;

public final class ViewToolBarBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LCardView cardviewBackground;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final View viewBorder;

  private ViewToolBarBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LCardView cardviewBackground, @NonNull ImageView ivBackgroundPreview,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.cardviewBackground = cardviewBackground;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root. Attaching is done by
    // addView when asked, so the value returned is the item's own root.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarBackgroundItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Matched as LCardView, so a view of another class under this id throws ClassCastException
      // at this assignment.
      id = R.id.cardview_background;
      LCardView cardviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewToolBarBackgroundItemBinding((ConstraintLayout) rootView, cardviewBackground,
          ivBackgroundPreview, viewBorder);
    }
    // id names the first missing view. For example, if only view_border is absent, the message
    // ends with id/view_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
