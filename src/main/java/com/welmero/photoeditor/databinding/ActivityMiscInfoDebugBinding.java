package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

/**
 * Binding for R.layout.activity_misc_info_debug with a LinearLayout root. It is built only through
 * bind or inflate, which fail if any of the four views is absent.
 */
public final class ActivityMiscInfoDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ThinkList tlvInfos;

  @NonNull
  public final TextView tvTitle;

  private ActivityMiscInfoDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingsBack, @NonNull RelativeLayout title,
      @NonNull ThinkList tlvInfos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.title = title;
    this.tlvInfos = tlvInfos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding bind(@NonNull View rooView) {
    int id;
    missingId: {
      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = ViewBindings.findChildViewById(rooView, id);
      if (ivSettingsBack == null) {
        break missingId;
      }

      // This id is read from the androidx.media R class, not the app's own. The lookup matches
      // only a view that carries the value this constant holds.
      id = androidx.media.R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rooView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tlv_infos;
      ThinkList tlvInfos = ViewBindings.findChildViewById(rooView, id);
      if (tlvInfos == null) {
        break missingId;
      }

      // This id is likewise read from another library's R class, under the same matching rule.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rooView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMiscInfoDebugBinding((LinearLayout) rooView, ivSettingsBack, title,
          tlvInfos, tvTitle);
    }
    String missingId = rooView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below, so bind always receives the layout root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_misc_info_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
