/*
 * Binds the color picker layout, whose root is a LinearLayout, to typed references for eight
 * required child views. inflate creates the tree, optionally adds it to a parent and calls bind.
 * bind checks each id in field order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first missing id. Fields are set once and are
 * non-null for the binding's life.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPalette;

  @NonNull
  public final RelativeLayout flColor;

  @NonNull
  public final LinearLayout llColorProgress;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlColorBar;

  /**
   * viewBg, viewColorBar and viewLocation are typed as plain View, so any view class with those
   * ids passes the lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewColorBar;

  @NonNull
  public final View viewLocation;

  private ViewColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPalette, @NonNull RelativeLayout flColor,
      @NonNull LinearLayout llColorProgress, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout rlColorBar, @NonNull View viewBg, @NonNull View viewColorBar,
      @NonNull View viewLocation) {
    this.rootView = rootView;
    this.cardViewPalette = cardViewPalette;
    this.flColor = flColor;
    this.llColorProgress = llColorProgress;
    this.llProgress = llProgress;
    this.rlColorBar = rlColorBar;
    this.viewBg = viewBg;
    this.viewColorBar = viewColorBar;
    this.viewLocation = viewLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attach is false so the parent only supplies layout params; the explicit addView
    // below runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorPickerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it on the id that was not found; for
    // example, if ll_progress is absent, the checks for rl_color_bar and later views never run and
    // ll_progress is reported.
    int id;
    missingId: {
      id = R.id.card_view_palette;
      CardView cardViewPalette = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPalette == null) {
        break missingId;
      }

      id = R.id.fl_color;
      RelativeLayout flColor = ViewBindings.findChildViewById(rootView, id);
      if (flColor == null) {
        break missingId;
      }

      id = R.id.ll_color_progress;
      LinearLayout llColorProgress = ViewBindings.findChildViewById(rootView, id);
      if (llColorProgress == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rl_color_bar;
      RelativeLayout rlColorBar = ViewBindings.findChildViewById(rootView, id);
      if (rlColorBar == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBar == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      // Cast after all lookups, so a root that is not a LinearLayout passes the id checks and then
      // throws ClassCastException.
      return new ViewColorPickerBinding((LinearLayout) rootView, cardViewPalette, flColor,
          llColorProgress, llProgress, rlColorBar, viewBg, viewColorBar, viewLocation);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
