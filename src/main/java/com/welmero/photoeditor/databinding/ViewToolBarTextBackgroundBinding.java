/*
 * Binds the text-background tool bar layout: a RelativeLayout root holding a color picker, palette
 * views, two lists, a transparency seek bar and an opacity label, all required. Both inflate
 * methods inflate the layout detached and hand its root to bind. Bind looks up the seven children
 * one by one in a fixed order and stores them in final fields only when every lookup succeeds. Any
 * missing child ends binding at once with a NullPointerException carrying that child's resource
 * name, so later code can use every field without null checks.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ViewToolBarTextBackgroundBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. The cast in bind fixes this type, so the layout's
   * root element must match it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivPaletteApply;

  @NonNull
  public final RecyclerView recyclerViewTextBgContent;

  @NonNull
  public final RecyclerView recyclerViewTextBgTitle;

  @NonNull
  public final TickSeekBar seekBgTransparency;

  @NonNull
  public final TextView tvTextBgOpacity;

  @NonNull
  public final LinearLayout viewTextBgPalette;

  private ViewToolBarTextBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivPaletteApply,
      @NonNull RecyclerView recyclerViewTextBgContent,
      @NonNull RecyclerView recyclerViewTextBgTitle, @NonNull TickSeekBar seekBgTransparency,
      @NonNull TextView tvTextBgOpacity, @NonNull LinearLayout viewTextBgPalette) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.ivPaletteApply = ivPaletteApply;
    this.recyclerViewTextBgContent = recyclerViewTextBgContent;
    this.recyclerViewTextBgTitle = recyclerViewTextBgTitle;
    this.seekBgTransparency = seekBgTransparency;
    this.tvTextBgOpacity = tvTextBgOpacity;
    this.viewTextBgPalette = viewTextBgPalette;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root rather than the parent. The parent still supplies
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.view_tool_bar_text_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before every lookup, so at the break it names the child that failed. For
      // example, if only the opacity label is absent, the first five lookups pass and the sixth
      // sets id to R.id.tv_text_bg_opacity, which the exception then names.
      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_palette_apply;
      ImageView ivPaletteApply = ViewBindings.findChildViewById(rootView, id);
      if (ivPaletteApply == null) {
        break missingId;
      }

      id = R.id.recycler_view_text_bg_content;
      RecyclerView recyclerViewTextBgContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTextBgContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_text_bg_title;
      RecyclerView recyclerViewTextBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTextBgTitle == null) {
        break missingId;
      }

      id = R.id.seek_bg_transparency;
      TickSeekBar seekBgTransparency = ViewBindings.findChildViewById(rootView, id);
      if (seekBgTransparency == null) {
        break missingId;
      }

      id = R.id.tv_text_bg_opacity;
      TextView tvTextBgOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBgOpacity == null) {
        break missingId;
      }

      id = R.id.view_text_bg_palette;
      LinearLayout viewTextBgPalette = ViewBindings.findChildViewById(rootView, id);
      if (viewTextBgPalette == null) {
        break missingId;
      }

      return new ViewToolBarTextBackgroundBinding((RelativeLayout) rootView, colorPickerView,
          ivPaletteApply, recyclerViewTextBgContent, recyclerViewTextBgTitle, seekBgTransparency,
          tvTextBgOpacity, viewTextBgPalette);
    }
    // Reached only after a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
