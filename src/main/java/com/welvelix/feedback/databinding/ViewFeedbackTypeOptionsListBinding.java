/*
 * Binds the view_feedback_type_options_list layout, whose LinearLayout root is itself the only
 * view exposed. bind does no child lookups, so it fails only on a null root or on a root that is
 * not a LinearLayout.
 */
package com.welvelix.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * View binding for the {@code view_feedback_type_options_list} layout.
 */
public final class ViewFeedbackTypeOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedbackTypeOptions;

  private ViewFeedbackTypeOptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeedbackTypeOptions) {
    this.rootView = rootView;
    this.llFeedbackTypeOptions = llFeedbackTypeOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackTypeOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackTypeOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_feedback_type_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackTypeOptionsListBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java, so without it a null root would
    // be stored in both fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the options list.
    LinearLayout llFeedbackTypeOptions = (LinearLayout) rootView;

    // Both fields end up as the same object, so getRoot() and llFeedbackTypeOptions are
    // interchangeable.
    return new ViewFeedbackTypeOptionsListBinding((LinearLayout) rootView, llFeedbackTypeOptions);
  }
}
