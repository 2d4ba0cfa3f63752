/*
 * Wraps a ConstraintLayout-rooted layout that contains a single RecyclerView, exposing it as a
 * typed field. Inflating hands the fresh root to bind, which looks up that one id and throws if it
 * is absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewNewStartEditLayoutContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutContent;

  /**
   * Private, so instances are only produced by bind after the RecyclerView lookup succeeds.
   */
  private ViewNewStartEditLayoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutContent) {
    this.rootView = rootView;
    this.rvLayoutContent = rvLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewStartEditLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewStartEditLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; the block below adds it to
    // parent only on request.
    View root = inflater.inflate(R.layout.view_new_start_edit_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewStartEditLayoutContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With one required child, any failure reports rv_layout_content.
      id = R.id.rv_layout_content;
      RecyclerView rvLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutContent == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root class.
      return new ViewNewStartEditLayoutContentBinding((ConstraintLayout) rootView, rvLayoutContent);
    }
    // Converts the id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
