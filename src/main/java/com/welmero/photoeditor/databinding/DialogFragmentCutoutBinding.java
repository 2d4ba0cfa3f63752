/*
 * Binds the cutout wait dialog layout, a LinearLayout holding a cancel text and a progress text,
 * into one holder. inflate creates the tree and delegates to bind, which checks both children by
 * ID and throws a NullPointerException with the resource name of whichever is missing first.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentCutoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvProgressCutoutWait;

  /**
   * Reached only from bind once both views are found, so neither field can be null.
   */
  private DialogFragmentCutoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvProgressCutoutWait) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvProgressCutoutWait = tvProgressCutoutWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; the attach happens through addView only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cutout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCutoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // tv_cancel is checked before tv_progress_cutout_wait, so when both are absent only tv_cancel
    // is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress_cutout_wait;
      AppCompatTextView tvProgressCutoutWait = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCutoutWait == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentCutoutBinding((LinearLayout) rootView, tvCancel, tvProgressCutoutWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
