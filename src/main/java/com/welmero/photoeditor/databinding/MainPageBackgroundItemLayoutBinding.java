/*
 * Binds main_page_background_item_layout, exposing a CardView, an AppCompatImageView and an
 * ImageView under a ConstraintLayout root. inflate creates the tree detached, attaches it only
 * when asked, and calls bind. bind looks up the three children by ID in order and builds the
 * binding only when all three are present, or throws on the first one missing. The binding keeps
 * these references so callers can change the views without further lookups.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class MainPageBackgroundItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivActivityEditorTryBg;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivProFlag;

  private MainPageBackgroundItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView ivActivityEditorTryBg, @NonNull AppCompatImageView ivBackground,
      @NonNull ImageView ivProFlag) {
    this.rootView = rootView;
    this.ivActivityEditorTryBg = ivActivityEditorTryBg;
    this.ivBackground = ivBackground;
    this.ivProFlag = ivProFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBackgroundItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBackgroundItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only layout parameters; with attachToParent true and a null
    // parent, addView fails.
    View root = inflater.inflate(R.layout.main_page_background_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBackgroundItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Control leaves this block with a break when a lookup returns null, carrying the current id
    // to the error below; if iv_background is missing, iv_pro_flag is not looked up.
    missingId: {
      // The field typed for this ID is a CardView, so the lookup returns it as a CardView.
      id = R.id.iv_activity_editor_try_bg;
      CardView ivActivityEditorTryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEditorTryBg == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new MainPageBackgroundItemLayoutBinding((ConstraintLayout) rootView,
          ivActivityEditorTryBg, ivBackground, ivProFlag);
    }
    // Only runs after a failed lookup; the numeric id becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
