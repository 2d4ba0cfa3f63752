/*
 * Binds the activity_feature_test layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds btnChooseFile and ivImagePreview below
 * that root and keeps them, with the root, in a holder whose fields never change, so no holder is
 * ever built with a null field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityFeatureTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseFile;

  @NonNull
  public final ImageView ivImagePreview;

  private ActivityFeatureTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnChooseFile,
      @NonNull ImageView ivImagePreview) {
    this.rootView = rootView;
    this.btnChooseFile = btnChooseFile;
    this.ivImagePreview = ivImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params to match it. Attaching is
    // done by hand below, so attachToParent may be true only with a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feature_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureTestBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null one breaks out with id still naming it. For
    // example, a layout without btn_choose_file leaves at once, and iv_image_preview is never
    // searched.
    missingId: {
      id = R.id.btn_choose_file;
      Button btnChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFile == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeatureTestBinding((LinearLayout) rootView, btnChooseFile,
          ivImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
