/*
 * Holds the views of the cutout error dialog: two buttons and a message text under a LinearLayout
 * root. Callers get an instance from inflate, which builds the tree and calls bind; bind resolves
 * each child by ID and stops with a NullPointerException naming the first one it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentCutoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnUseManual;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Private, so every instance comes from bind after all three lookups succeed.
   */
  private DialogFragmentCutoutErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull Button btnUseManual, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnUseManual = btnUseManual;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCutoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCutoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root keep layout params built by
    // parent; addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cutout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCutoutErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order is btn_retry, btn_use_manual, tv_error_msg; if, say, only tv_error_msg is
    // absent, id holds R.id.tv_error_msg when the block is left and the message names it.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_use_manual;
      Button btnUseManual = ViewBindings.findChildViewById(rootView, id);
      if (btnUseManual == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentCutoutErrorBinding((LinearLayout) rootView, btnRetry, btnUseManual,
          tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
