/*
 * Holds direct references to the progress bar and message text of the rewarded-ad progress dialog
 * layout, which has a RelativeLayout root. Callers either inflate the layout, which then calls
 * bind, or call bind on a view they already have. bind looks up both children by id and throws at
 * once if either is absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogRewardedAdProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cpbLine;

  @NonNull
  public final TextView tvMessage;

  private DialogRewardedAdProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cpbLine, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cpbLine = cpbLine;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardedAdProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // that was not found. For example, if cpb_line is present but tv_message is not, the message
    // names tv_message.
    missingId: {
      id = R.id.cpb_line;
      ProgressBar cpbLine = ViewBindings.findChildViewById(rootView, id);
      if (cpbLine == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogRewardedAdProgressBinding((RelativeLayout) rootView, cpbLine, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRewardedAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardedAdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params, and attaching is done by hand below.
    // So when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_rewarded_ad_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
