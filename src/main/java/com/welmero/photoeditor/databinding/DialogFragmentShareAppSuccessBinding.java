/*
 * Binds the dialog_fragment_share_app_success layout, with a RelativeLayout root, to five typed
 * child views. It uses the IDs cd_bg, iv_share, tv_share_content and tv_share_title, as
 * DialogFragmentShareAppBinding does, and adds tv_ok_button. bind checks only that the IDs it
 * needs exist, not which layout they came from. The inflate methods build the view tree and pass
 * it to bind, which either returns the finished binding or throws on the first missing ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentShareAppSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdBg;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvOkButton;

  @NonNull
  public final AppCompatTextView tvShareContent;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private DialogFragmentShareAppSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdBg, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatTextView tvOkButton, @NonNull AppCompatTextView tvShareContent,
      @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.cdBg = cdBg;
    this.ivShare = ivShare;
    this.tvOkButton = tvOkButton;
    this.tvShareContent = tvShareContent;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareAppSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareAppSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root and not the parent;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_share_app_success, parent, false);
    // Attaching by hand here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareAppSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a single exit to the throw below.
    missingId: {
      id = R.id.cd_bg;
      CardView cdBg = ViewBindings.findChildViewById(rootView, id);
      if (cdBg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // If cd_bg and iv_share were found but tv_ok_button is absent, the search stops here and
      // tv_share_content and tv_share_title are never looked up.
      id = R.id.tv_ok_button;
      AppCompatTextView tvOkButton = ViewBindings.findChildViewById(rootView, id);
      if (tvOkButton == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      AppCompatTextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout, even when
      // all five children were found.
      return new DialogFragmentShareAppSuccessBinding((RelativeLayout) rootView, cdBg, ivShare,
          tvOkButton, tvShareContent, tvShareTitle);
    }
    // Converts the last assigned id, the one that was not found, into its full resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
