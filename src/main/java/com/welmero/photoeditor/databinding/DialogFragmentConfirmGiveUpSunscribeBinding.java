/*
 * Holds typed references to the views of the confirm-give-up-subscribe dialog layout, whose root
 * is a LinearLayout. inflate creates the view tree and hands it to bind. bind looks up six
 * required children by id and builds the binding only when every one is found; getRoot returns
 * that root. A missing child ends the lookup with a NullPointerException naming its resource, so a
 * layout change that drops or renames one of these ids fails at bind time.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentConfirmGiveUpSunscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivConfirmGiveUpSubscribeResourceHeader;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatTextView tvConfirmGiveUpSubscribe;

  @NonNull
  public final AppCompatTextView tvConfirmGiveUpSubscribeContinue;

  @NonNull
  public final AppCompatTextView tvConfirmGiveUpSubscribeResourceInfo;

  @NonNull
  public final AppCompatTextView tvConfirmGiveUpSubscribeResourceTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private DialogFragmentConfirmGiveUpSunscribeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivConfirmGiveUpSubscribeResourceHeader,
      @NonNull AppCompatImageView ivDialogClose, @NonNull AppCompatTextView tvConfirmGiveUpSubscribe,
      @NonNull AppCompatTextView tvConfirmGiveUpSubscribeContinue,
      @NonNull AppCompatTextView tvConfirmGiveUpSubscribeResourceInfo,
      @NonNull AppCompatTextView tvConfirmGiveUpSubscribeResourceTitle) {
    this.rootView = rootView;
    this.ivConfirmGiveUpSubscribeResourceHeader = ivConfirmGiveUpSubscribeResourceHeader;
    this.ivDialogClose = ivDialogClose;
    this.tvConfirmGiveUpSubscribe = tvConfirmGiveUpSubscribe;
    this.tvConfirmGiveUpSubscribeContinue = tvConfirmGiveUpSubscribeContinue;
    this.tvConfirmGiveUpSubscribeResourceInfo = tvConfirmGiveUpSubscribeResourceInfo;
    this.tvConfirmGiveUpSubscribeResourceTitle = tvConfirmGiveUpSubscribeResourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmGiveUpSunscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached tree; with no parent, the root's layout parameters from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmGiveUpSunscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root afterwards, so bind receives the
    // layout's own root rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_give_up_sunscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmGiveUpSunscribeBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it identifies the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.iv_confirm_give_up_subscribe_resource_header;
      // findChildViewById searches the root's descendants; a match of another view type throws
      // ClassCastException at this assignment.
      AppCompatImageView ivConfirmGiveUpSubscribeResourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmGiveUpSubscribeResourceHeader == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm_give_up_subscribe;
      AppCompatTextView tvConfirmGiveUpSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGiveUpSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_confirm_give_up_subscribe_continue;
      AppCompatTextView tvConfirmGiveUpSubscribeContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGiveUpSubscribeContinue == null) {
        break missingId;
      }

      id = R.id.tv_confirm_give_up_subscribe_resource_info;
      AppCompatTextView tvConfirmGiveUpSubscribeResourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGiveUpSubscribeResourceInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm_give_up_subscribe_resource_title;
      AppCompatTextView tvConfirmGiveUpSubscribeResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGiveUpSubscribeResourceTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new DialogFragmentConfirmGiveUpSunscribeBinding((LinearLayout) rootView,
          ivConfirmGiveUpSubscribeResourceHeader, ivDialogClose, tvConfirmGiveUpSubscribe,
          tvConfirmGiveUpSubscribeContinue, tvConfirmGiveUpSubscribeResourceInfo,
          tvConfirmGiveUpSubscribeResourceTitle);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
