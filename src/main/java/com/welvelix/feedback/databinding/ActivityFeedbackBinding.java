/*
 * Binds the views of the activity_feedback layout into typed fields, so callers can reach them
 * without looking each one up again. A caller either inflates the layout through one of the
 * inflate overloads, which forward to bind, or passes an already inflated root straight to bind.
 * bind looks up ten required child views by id in a fixed order. Only when every one is found does
 * it hand them, with the root, to the private constructor. A missing view stops the lookup at the
 * first gap and raises a NullPointerException naming that id, and the root must also be a
 * FrameLayout or the cast fails.
 */
package com.welvelix.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * View binding for the {@code activity_feedback} layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root of the layout is held privately and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContactMethod;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RecyclerView rvFeedbackImages;

  @NonNull
  public final RecyclerView rvFeedbackTypes;

  @NonNull
  public final TextView tvUploadLog;

  @NonNull
  public final NestedScrollView vFeedbackScrollview;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view argument is non-null.
   */
  private ActivityFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContactMethod, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llButtons,
      @NonNull RecyclerView rvFeedbackImages, @NonNull RecyclerView rvFeedbackTypes,
      @NonNull TextView tvUploadLog, @NonNull NestedScrollView vFeedbackScrollview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContactMethod = etContactMethod;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.llButtons = llButtons;
    this.rvFeedbackImages = rvFeedbackImages;
    this.rvFeedbackTypes = rvFeedbackTypes;
    this.tvUploadLog = tvUploadLog;
    this.vFeedbackScrollview = vFeedbackScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // adding the view to it; attaching, if asked for, happens on the next lines. The parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first view
    // not found. For example, if btn_submit and et_contact_method are found but et_content is not,
    // id ends as R.id.et_content and the later lookups are skipped.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact_method;
      EditText etContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (etContactMethod == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rv_feedback_images;
      RecyclerView rvFeedbackImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImages == null) {
        break missingId;
      }

      id = R.id.rv_feedback_types;
      RecyclerView rvFeedbackTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackTypes == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
        break missingId;
      }

      id = R.id.v_feedback_scrollview;
      NestedScrollView vFeedbackScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackScrollview == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ActivityFeedbackBinding((FrameLayout) rootView, btnSubmit, etContactMethod,
          etContent, ivBack, ivCheck, llButtons, rvFeedbackImages, rvFeedbackTypes, tvUploadLog,
          vFeedbackScrollview);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // "Missing required view with ID: <package>:id/et_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
