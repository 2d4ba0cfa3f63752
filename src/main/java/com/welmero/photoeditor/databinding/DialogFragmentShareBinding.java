/*
 * Binds the dialog_fragment_share layout, whose root is a ConstraintLayout, to three image views
 * and one plain view. The inflate methods create the tree and hand it to bind. bind checks the
 * four IDs in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first missing one. The fields are final and set once in the private constructor.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogFragmentShareOne;

  @NonNull
  public final AppCompatImageView ivDialogFragmentShareThree;

  @NonNull
  public final AppCompatImageView ivDialogFragmentShareTwo;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewDialogFragmentShare;

  /**
   * Callable only from bind, which passes views it has already confirmed are non-null.
   */
  private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogFragmentShareOne,
      @NonNull AppCompatImageView ivDialogFragmentShareThree,
      @NonNull AppCompatImageView ivDialogFragmentShareTwo,
      @NonNull View viewDialogFragmentShare) {
    this.rootView = rootView;
    this.ivDialogFragmentShareOne = ivDialogFragmentShareOne;
    this.ivDialogFragmentShareThree = ivDialogFragmentShareThree;
    this.ivDialogFragmentShareTwo = ivDialogFragmentShareTwo;
    this.viewDialogFragmentShare = viewDialogFragmentShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind expects,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below; completing it returns the
    // binding.
    missingId: {
      id = R.id.iv_dialog_fragment_share_one;
      AppCompatImageView ivDialogFragmentShareOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentShareOne == null) {
        break missingId;
      }

      // The order is one, three, two, not numeric; if both the three and two images are absent,
      // only R.id.iv_dialog_fragment_share_three is reported.
      id = R.id.iv_dialog_fragment_share_three;
      AppCompatImageView ivDialogFragmentShareThree = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentShareThree == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_share_two;
      AppCompatImageView ivDialogFragmentShareTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentShareTwo == null) {
        break missingId;
      }

      id = R.id.view_dialog_fragment_share;
      View viewDialogFragmentShare = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogFragmentShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogFragmentShareBinding((ConstraintLayout) rootView, ivDialogFragmentShareOne,
          ivDialogFragmentShareThree, ivDialogFragmentShareTwo, viewDialogFragmentShare);
    }
    // id holds the failed lookup's ID, so its resource name identifies the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
