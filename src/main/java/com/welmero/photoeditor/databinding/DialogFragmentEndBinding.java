/*
 * Wraps the dialog_fragment_end layout so callers reach six of its views through public final
 * fields instead of calling findViewById themselves. The root is a RelativeLayout. inflate builds
 * the view tree and hands its root to bind. bind can also be called on its own when the tree
 * already exists. The constructor is private, so every instance has passed bind's null checks.
 * bind stops at the first view it cannot find and throws with that view's ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Holds view references and nothing else: no listeners, no mutable state, and no copy of any view.
 */
public final class DialogFragmentEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDialogFragmentCancel;

  @NonNull
  public final TextView btnDialogFragmentGoIns;

  @NonNull
  public final AppCompatImageView ivDialogFragmentSuccess;

  @NonNull
  public final LinearLayout llViewMore;

  @NonNull
  public final AppCompatTextView tvDialogFragmentSuccess;

  @NonNull
  public final CardView viewDialogFragmentEnd;

  private DialogFragmentEndBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDialogFragmentCancel, @NonNull TextView btnDialogFragmentGoIns,
      @NonNull AppCompatImageView ivDialogFragmentSuccess, @NonNull LinearLayout llViewMore,
      @NonNull AppCompatTextView tvDialogFragmentSuccess, @NonNull CardView viewDialogFragmentEnd) {
    this.rootView = rootView;
    this.btnDialogFragmentCancel = btnDialogFragmentCancel;
    this.btnDialogFragmentGoIns = btnDialogFragmentGoIns;
    this.ivDialogFragmentSuccess = ivDialogFragmentSuccess;
    this.llViewMore = llViewMore;
    this.tvDialogFragmentSuccess = tvDialogFragmentSuccess;
    this.viewDialogFragmentEnd = viewDialogFragmentEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs. parent is still passed so the inflater can build
    // layout params that suit it. If attachToParent is true, parent must be non-null for addView
    // to work.
    View root = inflater.inflate(R.layout.dialog_fragment_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEndBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to a shared error path. id is set before
    // every lookup, so after a break it holds the ID that failed. For example, if the cancel
    // button is found but the next lookup returns null, id is R.id.btn_dialog_fragment_go_ins when
    // the exception is built.
    missingId: {
      id = R.id.btn_dialog_fragment_cancel;
      TextView btnDialogFragmentCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFragmentCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_fragment_go_ins;
      TextView btnDialogFragmentGoIns = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFragmentGoIns == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_success;
      AppCompatImageView ivDialogFragmentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentSuccess == null) {
        break missingId;
      }

      id = R.id.ll_view_more;
      LinearLayout llViewMore = ViewBindings.findChildViewById(rootView, id);
      if (llViewMore == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fragment_success;
      AppCompatTextView tvDialogFragmentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentSuccess == null) {
        break missingId;
      }

      id = R.id.view_dialog_fragment_end;
      CardView viewDialogFragmentEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogFragmentEnd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DialogFragmentEndBinding((RelativeLayout) rootView, btnDialogFragmentCancel,
          btnDialogFragmentGoIns, ivDialogFragmentSuccess, llViewMore, tvDialogFragmentSuccess,
          viewDialogFragmentEnd);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
