/*
 * Holds typed references to the backdrop tool bar layout. Its RelativeLayout root contains a tab
 * layout and view pager, a color picker with its palette container and buttons, close and
 * transparency controls, two border views and an included extra layout. Either inflate method
 * inflates the layout and passes the root to bind. bind resolves every child in a fixed order and
 * only then calls the private constructor. A child that cannot be found aborts bind with a
 * NullPointerException naming its resource id, so a constructed instance holds no null field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;

/**
 * getRoot returns RelativeLayout rather than View, so callers get layout-specific methods without
 * a cast.
 */
public final class ViewToolBarBackgdropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout backdropTabLayout;

  @NonNull
  public final ViewPager backdropViewPager;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivBackdropClose;

  @NonNull
  public final ImageView ivBackdropTransparent;

  @NonNull
  public final FrameLayout ivBackdropTransparentContainer;

  @NonNull
  public final ImageView ivPaletteClose;

  @NonNull
  public final ImageView ivPaletteNext;

  /**
   * viewBorderLine and viewTopBorder are plain View fields; they are looked up by id only and need
   * no particular widget type.
   */
  @NonNull
  public final View viewBorderLine;

  @NonNull
  public final FrameLayout viewCloseContainer;

  /**
   * A binding of the included layout, not a view; bind creates it from the view found under
   * view_extra.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final LinearLayout viewPaletteContainer;

  @NonNull
  public final View viewTopBorder;

  /**
   * Private, so only bind creates instances, after its null checks; the arguments are stored
   * without further checks.
   */
  private ViewToolBarBackgdropBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout backdropTabLayout, @NonNull ViewPager backdropViewPager,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivBackdropClose,
      @NonNull ImageView ivBackdropTransparent,
      @NonNull FrameLayout ivBackdropTransparentContainer, @NonNull ImageView ivPaletteClose,
      @NonNull ImageView ivPaletteNext, @NonNull View viewBorderLine,
      @NonNull FrameLayout viewCloseContainer, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra,
      @NonNull LinearLayout viewPaletteContainer, @NonNull View viewTopBorder) {
    this.rootView = rootView;
    this.backdropTabLayout = backdropTabLayout;
    this.backdropViewPager = backdropViewPager;
    this.colorPickerView = colorPickerView;
    this.ivBackdropClose = ivBackdropClose;
    this.ivBackdropTransparent = ivBackdropTransparent;
    this.ivBackdropTransparentContainer = ivBackdropTransparentContainer;
    this.ivPaletteClose = ivPaletteClose;
    this.ivPaletteNext = ivPaletteNext;
    this.viewBorderLine = viewBorderLine;
    this.viewCloseContainer = viewCloseContainer;
    this.viewExtra = viewExtra;
    this.viewPaletteContainer = viewPaletteContainer;
    this.viewTopBorder = viewTopBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching, so the
   * returned root has no parent.
   */
  @NonNull
  public static ViewToolBarBackgdropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarBackgdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which makes it return the new root rather than parent.
    // Attaching is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_backgdrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: the final cast throws ClassCastException unless rootView is a
   * RelativeLayout.
   */
  @NonNull
  public static ViewToolBarBackgdropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw below, with id naming the
    // lookup that failed. The order of lookups decides which missing view is reported when several
    // are absent.
    missingId: {
      id = R.id.backdrop_tab_layout;
      TabLayout backdropTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (backdropTabLayout == null) {
        break missingId;
      }

      id = R.id.backdrop_view_pager;
      ViewPager backdropViewPager = ViewBindings.findChildViewById(rootView, id);
      if (backdropViewPager == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_backdrop_close;
      ImageView ivBackdropClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdropClose == null) {
        break missingId;
      }

      id = R.id.iv_backdrop_transparent;
      ImageView ivBackdropTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdropTransparent == null) {
        break missingId;
      }

      id = R.id.iv_backdrop_transparent_container;
      FrameLayout ivBackdropTransparentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdropTransparentContainer == null) {
        break missingId;
      }

      id = R.id.iv_palette_close;
      ImageView ivPaletteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPaletteClose == null) {
        break missingId;
      }

      id = R.id.iv_palette_next;
      ImageView ivPaletteNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPaletteNext == null) {
        break missingId;
      }

      id = R.id.view_border_line;
      View viewBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderLine == null) {
        break missingId;
      }

      id = R.id.view_close_container;
      FrameLayout viewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseContainer == null) {
        break missingId;
      }

      id = R.id.view_extra;
      // The included layout's root is bound by the nested binding right after it is found, before
      // the palette container and top border are checked. If that nested bind throws, its
      // exception surfaces ahead of those two lookups.
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.view_palette_container;
      LinearLayout viewPaletteContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPaletteContainer == null) {
        break missingId;
      }

      id = R.id.view_top_border;
      View viewTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBorder == null) {
        break missingId;
      }

      return new ViewToolBarBackgdropBinding((RelativeLayout) rootView, backdropTabLayout,
          backdropViewPager, colorPickerView, ivBackdropClose, ivBackdropTransparent,
          ivBackdropTransparentContainer, ivPaletteClose, ivPaletteNext, viewBorderLine,
          viewCloseContainer, binding_viewExtra, viewPaletteContainer, viewTopBorder);
    }
    // Reached only through a break. getResourceName returns the full package:type/name form, so
    // for a missing color_picker_view the message ends in ':id/color_picker_view'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
