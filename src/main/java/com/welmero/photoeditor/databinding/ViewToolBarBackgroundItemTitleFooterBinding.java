/*
 * Wraps a RelativeLayout-rooted layout and its one required ImageView, ivBackgroundTitle. Both
 * inflate overloads end in bind, which checks that the view exists and alone calls the private
 * constructor. bind also works on a tree inflated elsewhere.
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

public final class ViewToolBarBackgroundItemTitleFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackgroundTitle;

  private ViewToolBarBackgroundItemTitleFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackgroundTitle) {
    this.rootView = rootView;
    this.ivBackgroundTitle = ivBackgroundTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // A null lookup of iv_background_title exits this block, so the code after it runs only on
    // failure and reports the id by resource name.
    missingId: {
      id = R.id.iv_background_title;
      ImageView ivBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ViewToolBarBackgroundItemTitleFooterBinding((RelativeLayout) rootView,
          ivBackgroundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate still lets the parent supply layout params. The later addView
    // is the only attach step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_title_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
