/*
 * Exposes the required AppCompatImageView ivBackgroundTitle of a RelativeLayout-rooted layout. The
 * inflate overloads create that layout and call bind, and bind may also be given a tree inflated
 * elsewhere. bind is the only place the private constructor is used.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarBackgroundItemTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackgroundTitle;

  private ViewToolBarBackgroundItemTitleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBackgroundTitle) {
    this.rootView = rootView;
    this.ivBackgroundTitle = ivBackgroundTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so that a missing one can be reported by name.
    int id;
    // The only lookup is iv_background_title. On null, control breaks to the throw below, whose
    // message carries the id's resource name.
    missingId: {
      id = R.id.iv_background_title;
      AppCompatImageView ivBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ViewToolBarBackgroundItemTitleHeaderBinding((RelativeLayout) rootView,
          ivBackgroundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgroundItemTitleHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps inflating and attaching as separate steps. A
    // true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_tool_bar_background_item_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
