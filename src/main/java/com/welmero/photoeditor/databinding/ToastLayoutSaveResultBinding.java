/*
 * Binds the toast_layout_save_result layout, a FrameLayout root holding one text view, to typed
 * fields. inflate builds the layout and passes its root to bind, which looks up toast_msg and
 * either returns a holder or throws naming that id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ToastLayoutSaveResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once built: bind throws rather than construct the holder without it.
   */
  @NonNull
  public final TextView toastMsg;

  private ToastLayoutSaveResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView toastMsg) {
    this.rootView = rootView;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutSaveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutSaveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the FrameLayout root; parent, if any, only
    // supplies layout params, and attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.toast_layout_save_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutSaveResultBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing the block is left and the
    // error below is raised.
    int id;
    // id is declared outside the block so that, on a break, its resource name can still be looked
    // up.
    missingId: {
      id = R.id.toast_msg;
      TextView toastMsg = ViewBindings.findChildViewById(rootView, id);
      if (toastMsg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ToastLayoutSaveResultBinding((FrameLayout) rootView, toastMsg);
    }
    // The message carries the resource name, of the form package:id/toast_msg, rather than the
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
