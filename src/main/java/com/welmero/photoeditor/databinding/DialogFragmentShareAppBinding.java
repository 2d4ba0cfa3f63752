/*
 * Holds typed references to six named child views of the dialog_fragment_share_app layout and to
 * its RelativeLayout root. inflate creates the view tree and delegates to bind. bind looks up
 * cd_bg, iv_share, iv_share_close, tv_share_button, tv_share_content and tv_share_title in that
 * order and builds the binding only when all six exist. Otherwise the resource name of the first
 * missing ID goes into a thrown NullPointerException.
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

public final class DialogFragmentShareAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdBg;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShareClose;

  @NonNull
  public final AppCompatTextView tvShareButton;

  @NonNull
  public final AppCompatTextView tvShareContent;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  /**
   * Private; the only caller is bind, which guarantees that every argument is non-null.
   */
  private DialogFragmentShareAppBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdBg, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivShareClose, @NonNull AppCompatTextView tvShareButton,
      @NonNull AppCompatTextView tvShareContent, @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.cdBg = cdBg;
    this.ivShare = ivShare;
    this.ivShareClose = ivShareClose;
    this.tvShareButton = tvShareButton;
    this.tvShareContent = tvShareContent;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs; true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_share_app, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareAppBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the throw below; a complete pass returns
    // from inside it.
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

      id = R.id.iv_share_close;
      AppCompatImageView ivShareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShareClose == null) {
        break missingId;
      }

      id = R.id.tv_share_button;
      AppCompatTextView tvShareButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShareButton == null) {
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

      // The cast assumes the passed view is the layout's RelativeLayout root; binding a different
      // view fails here with ClassCastException.
      return new DialogFragmentShareAppBinding((RelativeLayout) rootView, cdBg, ivShare,
          ivShareClose, tvShareButton, tvShareContent, tvShareTitle);
    }
    // id still holds the ID whose lookup returned null, so the message names the first absent
    // view, for example tv_share_button when the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
