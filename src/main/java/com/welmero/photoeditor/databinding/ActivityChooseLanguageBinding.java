/*
 * Holds typed references to the activity_choose_language layout, whose root is a LinearLayout
 * holding a back ImageView and a ThinkList. inflate always inflates unattached, adds the view to
 * the parent only on request, and then calls bind. bind requires both children and throws
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final ThinkList tlvLanguage;

  /**
   * Private; bind is the only path that builds an instance, and only after both lookups succeed.
   */
  private ActivityChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingsBack, @NonNull ThinkList tlvLanguage) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.tlvLanguage = tlvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the view is added by hand and a null
    // parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsBack == null) {
        break missingId;
      }

      // Reached only if the back button was found, so a layout missing both children reports the
      // back button's id.
      id = R.id.tlv_language;
      ThinkList tlvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tlvLanguage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityChooseLanguageBinding((LinearLayout) rootView, ivSettingsBack,
          tlvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
