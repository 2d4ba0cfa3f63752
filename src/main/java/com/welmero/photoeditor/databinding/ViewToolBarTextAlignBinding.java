/*
 * Binds the text-align tool bar layout and holds its five required child views as final fields, so
 * callers do not repeat lookups. Both inflate methods end in bind. Bind looks up each child in a
 * fixed order and builds the instance only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.warkiz.tickseekbar.TickSeekBar;

public final class ViewToolBarTextAlignBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its type is FrameLayout because bind casts the inflated root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlignCharPacing;

  @NonNull
  public final ImageView ivAlignLinePacing;

  @NonNull
  public final RecyclerView recyclerviewTextAlign;

  @NonNull
  public final TickSeekBar seekCharsPacing;

  @NonNull
  public final TickSeekBar seekLinePacing;

  private ViewToolBarTextAlignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAlignCharPacing, @NonNull ImageView ivAlignLinePacing,
      @NonNull RecyclerView recyclerviewTextAlign, @NonNull TickSeekBar seekCharsPacing,
      @NonNull TickSeekBar seekLinePacing) {
    this.rootView = rootView;
    this.ivAlignCharPacing = ivAlignCharPacing;
    this.ivAlignLinePacing = ivAlignLinePacing;
    this.recyclerviewTextAlign = recyclerviewTextAlign;
    this.seekCharsPacing = seekCharsPacing;
    this.seekLinePacing = seekLinePacing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextAlignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_tool_bar_text_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextAlignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a later check breaks out, id still holds the
      // view that was not found. For example, if only the line seek bar is absent, the first four
      // lookups pass and id equals R.id.seek_line_pacing at the throw.
      id = R.id.iv_align_char_pacing;
      ImageView ivAlignCharPacing = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCharPacing == null) {
        break missingId;
      }

      id = R.id.iv_align_line_pacing;
      ImageView ivAlignLinePacing = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLinePacing == null) {
        break missingId;
      }

      id = R.id.recyclerview_text_align;
      RecyclerView recyclerviewTextAlign = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTextAlign == null) {
        break missingId;
      }

      id = R.id.seek_chars_pacing;
      TickSeekBar seekCharsPacing = ViewBindings.findChildViewById(rootView, id);
      if (seekCharsPacing == null) {
        break missingId;
      }

      id = R.id.seek_line_pacing;
      TickSeekBar seekLinePacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLinePacing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewToolBarTextAlignBinding((FrameLayout) rootView, ivAlignCharPacing,
          ivAlignLinePacing, recyclerviewTextAlign, seekCharsPacing, seekLinePacing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
