/*
 * Binds the view_feedback_type_item layout, a RelativeLayout root with a RadioButton, a plain View
 * and a TextView, all of them required. inflate forwards to bind, which looks the three views up
 * by id in declaration order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welvelix.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * View binding for the {@code view_feedback_type_item} layout.
 */
public final class ViewFeedbackTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbSelectedFeedbackType;

  /**
   * This view is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvFeedbackTypeBottomLine;

  @NonNull
  public final TextView tvFeedbackTypeName;

  private ViewFeedbackTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbSelectedFeedbackType, @NonNull View tvFeedbackTypeBottomLine,
      @NonNull TextView tvFeedbackTypeName) {
    this.rootView = rootView;
    this.rbSelectedFeedbackType = rbSelectedFeedbackType;
    this.tvFeedbackTypeBottomLine = tvFeedbackTypeBottomLine;
    this.tvFeedbackTypeName = tvFeedbackTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_feedback_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rb_selected_feedback_type is found but tv_feedback_type_bottom_line is not,
    // id keeps that second id and tv_feedback_type_name is never looked up.
    missingId: {
      id = R.id.rb_selected_feedback_type;
      RadioButton rbSelectedFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_bottom_line;
      View tvFeedbackTypeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_name;
      TextView tvFeedbackTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewFeedbackTypeItemBinding((RelativeLayout) rootView, rbSelectedFeedbackType,
          tvFeedbackTypeBottomLine, tvFeedbackTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
