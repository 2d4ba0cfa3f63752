/*
 * Wraps the inflated crop-ratio dialog layout in a holder whose fields point at its two edit
 * fields and two text views. inflate builds the view tree and passes it to bind, which finds each
 * child by ID and throws a NullPointerException naming the first ID it cannot find, so an instance
 * exists only after every lookup succeeds.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentCropRatioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final TextView tvCropCancel;

  @NonNull
  public final TextView tvCropCustom;

  /**
   * Private so that bind, after its null checks, is the only creator; every field therefore holds
   * a view that was actually found.
   */
  private DialogFragmentCropRatioBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etHeight, @NonNull EditText etWidth, @NonNull TextView tvCropCancel,
      @NonNull TextView tvCropCustom) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.tvCropCancel = tvCropCancel;
    this.tvCropCustom = tvCropCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container is available to turn the root's layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent build layout params from the root's layout
    // attributes; addView then attaches only when asked, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_crop_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCropRatioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the ID it sought: if et_height is found and
    // et_width is not, id is R.id.et_width and the message names that resource.
    missingId: {
      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.tv_crop_cancel;
      TextView tvCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCropCancel == null) {
        break missingId;
      }

      id = R.id.tv_crop_custom;
      TextView tvCropCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCropCustom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogFragmentCropRatioBinding((RelativeLayout) rootView, etHeight, etWidth,
          tvCropCancel, tvCropCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
