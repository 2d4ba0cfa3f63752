/*
 * Wraps the inflated activity_privacy_policy layout, whose root is a LinearLayout, with typed
 * references to four children found by bind. Both inflate methods end in bind, and bind throws on
 * the first of the four ids it cannot find, so a returned binding has every field set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThWebView;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privacyPolicyIvBack;

  @NonNull
  public final RelativeLayout privacyPolicyRlTopBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThWebView wvMain;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privacyPolicyIvBack, @NonNull RelativeLayout privacyPolicyRlTopBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThWebView wvMain) {
    this.rootView = rootView;
    this.privacyPolicyIvBack = privacyPolicyIvBack;
    this.privacyPolicyRlTopBar = privacyPolicyRlTopBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all four ids, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.privacy_policy_iv_back;
      ImageView privacyPolicyIvBack = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIvBack == null) {
        break missingId;
      }

      id = R.id.privacy_policy_rl_top_bar;
      RelativeLayout privacyPolicyRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRlTopBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wv_main;
      // The value is cast to ThWebView at this assignment, so a view with this id of any other
      // class fails here.
      ThWebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; casting to LinearLayout is where a wrong
      // root type fails.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicyIvBack,
          privacyPolicyRlTopBar, swipeRefreshLayout, wvMain);
    }
    // Turns id, still set to the failed lookup, into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
