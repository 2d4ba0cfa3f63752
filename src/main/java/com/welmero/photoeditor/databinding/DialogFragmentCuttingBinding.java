/*
 * Binds the cutting progress dialog layout, a ConstraintLayout with a progress bar, a text view
 * and a plain view, to typed fields. inflate builds the tree from the layout and hands it to bind.
 * bind looks up the three children in order and builds the holder only when all exist; the first
 * missing one is reported by resource name through a NullPointerException.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentCuttingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbDialogFragmentCutting;

  @NonNull
  public final AppCompatTextView tvDialogFragmentCutting;

  /**
   * Typed as View, so any view class in the layout under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDialogFragmentCutting;

  /**
   * Only bind invokes this, after each lookup has returned non-null.
   */
  private DialogFragmentCuttingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbDialogFragmentCutting,
      @NonNull AppCompatTextView tvDialogFragmentCutting, @NonNull View viewDialogFragmentCutting) {
    this.rootView = rootView;
    this.pbDialogFragmentCutting = pbDialogFragmentCutting;
    this.tvDialogFragmentCutting = tvDialogFragmentCutting;
    this.viewDialogFragmentCutting = viewDialogFragmentCutting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCuttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent turns the root's layout attributes into layout params even though it is not attached
    // here; attaching happens through addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cutting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCuttingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With the progress bar and text found but view_dialog_fragment_cutting absent, the break
    // leaves id as R.id.view_dialog_fragment_cutting, which is the name the exception reports.
    missingId: {
      id = R.id.pb_dialog_fragment_cutting;
      ProgressBar pbDialogFragmentCutting = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogFragmentCutting == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fragment_cutting;
      AppCompatTextView tvDialogFragmentCutting = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentCutting == null) {
        break missingId;
      }

      id = R.id.view_dialog_fragment_cutting;
      View viewDialogFragmentCutting = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogFragmentCutting == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFragmentCuttingBinding((ConstraintLayout) rootView, pbDialogFragmentCutting,
          tvDialogFragmentCutting, viewDialogFragmentCutting);
    }
    // Turns the int ID into its full resource name; an unknown ID makes this throw
    // Resources.NotFoundException rather than the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
