/*
 * Binds the text color tool bar layout into final typed fields. The layout's FrameLayout root
 * holds a ColorPickerView, a TickSeekBar, a RecyclerView, and the contour and shadow switch views
 * with their LCardView, ImageView and TextView parts. Both inflate overloads end in bind, which
 * can also be called on a root inflated elsewhere. bind looks up the thirteen children in a fixed
 * order and throws a NullPointerException naming the first missing id; it builds the instance only
 * when all thirteen are present. Nothing here changes any view's state.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.NoTouchLinearContainer;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.warkiz.tickseekbar.TickSeekBar;

import www.linwg.org.lib.LCardView;

/**
 * Immutable holder: every field is final and set once by the private constructor.
 */
public final class ViewToolBarTextColorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivPaletteApply;

  @NonNull
  public final ImageView ivSwitchContour;

  @NonNull
  public final ImageView ivSwitchShadow;

  /**
   * Like every child field, this is cast to its declared type at the assignment in bind. A view of
   * another type at that id throws ClassCastException there instead of producing the missing-id
   * error.
   */
  @NonNull
  public final LCardView lcardviewSwitchContour;

  @NonNull
  public final LCardView lcardviewSwitchShadow;

  @NonNull
  public final RecyclerView recyclerviewTextColor;

  @NonNull
  public final TickSeekBar seekTransparency;

  @NonNull
  public final TextView tvSwitchContour;

  @NonNull
  public final TextView tvSwitchShadow;

  @NonNull
  public final LinearLayout viewSwitchContour;

  @NonNull
  public final LinearLayout viewSwitchShadow;

  @NonNull
  public final NoTouchLinearContainer viewTextColorPalette;

  /**
   * Private, so instances exist only through bind, after every argument has passed its null check.
   */
  private ViewToolBarTextColorBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivPaletteApply,
      @NonNull ImageView ivSwitchContour, @NonNull ImageView ivSwitchShadow,
      @NonNull LCardView lcardviewSwitchContour, @NonNull LCardView lcardviewSwitchShadow,
      @NonNull RecyclerView recyclerviewTextColor, @NonNull TickSeekBar seekTransparency,
      @NonNull TextView tvSwitchContour, @NonNull TextView tvSwitchShadow,
      @NonNull LinearLayout viewSwitchContour, @NonNull LinearLayout viewSwitchShadow,
      @NonNull NoTouchLinearContainer viewTextColorPalette) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.ivPaletteApply = ivPaletteApply;
    this.ivSwitchContour = ivSwitchContour;
    this.ivSwitchShadow = ivSwitchShadow;
    this.lcardviewSwitchContour = lcardviewSwitchContour;
    this.lcardviewSwitchShadow = lcardviewSwitchShadow;
    this.recyclerviewTextColor = recyclerviewTextColor;
    this.seekTransparency = seekTransparency;
    this.tvSwitchContour = tvSwitchContour;
    this.tvSwitchShadow = tvSwitchShadow;
    this.viewSwitchContour = viewSwitchContour;
    this.viewSwitchShadow = viewSwitchShadow;
    this.viewTextColorPalette = viewTextColorPalette;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no layout params from a
   * container.
   */
  @NonNull
  public static ViewToolBarTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is done
    // separately so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_tool_bar_text_color, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextColorBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds its resource id for the error message.
    int id;
    // Each step records its id before the lookup and breaks on null. For example, if only
    // seek_transparency is missing, the first seven lookups pass and the message names
    // seek_transparency.
    missingId: {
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

      id = R.id.iv_switch_contour;
      ImageView ivSwitchContour = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchContour == null) {
        break missingId;
      }

      id = R.id.iv_switch_shadow;
      ImageView ivSwitchShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchShadow == null) {
        break missingId;
      }

      id = R.id.lcardview_switch_contour;
      LCardView lcardviewSwitchContour = ViewBindings.findChildViewById(rootView, id);
      if (lcardviewSwitchContour == null) {
        break missingId;
      }

      id = R.id.lcardview_switch_shadow;
      LCardView lcardviewSwitchShadow = ViewBindings.findChildViewById(rootView, id);
      if (lcardviewSwitchShadow == null) {
        break missingId;
      }

      id = R.id.recyclerview_text_color;
      RecyclerView recyclerviewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTextColor == null) {
        break missingId;
      }

      id = R.id.seek_transparency;
      TickSeekBar seekTransparency = ViewBindings.findChildViewById(rootView, id);
      if (seekTransparency == null) {
        break missingId;
      }

      id = R.id.tv_switch_contour;
      TextView tvSwitchContour = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchContour == null) {
        break missingId;
      }

      id = R.id.tv_switch_shadow;
      TextView tvSwitchShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchShadow == null) {
        break missingId;
      }

      id = R.id.view_switch_contour;
      LinearLayout viewSwitchContour = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchContour == null) {
        break missingId;
      }

      id = R.id.view_switch_shadow;
      LinearLayout viewSwitchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchShadow == null) {
        break missingId;
      }

      id = R.id.view_text_color_palette;
      // The last lookup. Passing it is the only way to reach the return below.
      NoTouchLinearContainer viewTextColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColorPalette == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a FrameLayout.
      return new ViewToolBarTextColorBinding((FrameLayout) rootView, colorPickerView, ivPaletteApply,
          ivSwitchContour, ivSwitchShadow, lcardviewSwitchContour, lcardviewSwitchShadow,
          recyclerviewTextColor, seekTransparency, tvSwitchContour, tvSwitchShadow,
          viewSwitchContour, viewSwitchShadow, viewTextColorPalette);
    }
    // Reached only via break. id still holds the id of the lookup that failed, and getResourceName
    // resolves it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
