/*
 * Binds the fragment_collage_policy layout to typed view references. inflate loads the layout, and
 * bind looks up its five child views by id and wraps them, together with the LinearLayout root, in
 * a new instance. Callers reach the views through the public final fields and the root through
 * getRoot. If a listed id is absent, binding throws a NullPointerException naming the first one
 * missing.
 */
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

public final class FragmentCollagePolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvPolicySubtitle;

  @NonNull
  public final TextView tvPolicyText;

  @NonNull
  public final RelativeLayout viewNextContainer;

  /**
   * Private so that instances come only from bind, after every view has been found, which keeps
   * each final field non-null.
   */
  private FragmentCollagePolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvPolicySubtitle,
      @NonNull TextView tvPolicyText, @NonNull RelativeLayout viewNextContainer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlBg = rlBg;
    this.tvPolicySubtitle = tvPolicySubtitle;
    this.tvPolicyText = tvPolicyText;
    this.viewNextContainer = viewNextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollagePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollagePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here; attaching is done separately below,
    // and with attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(
        collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.fragment_collage_policy,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollagePolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a view is missing id still holds it and the
    // break leads to the throw; for example, if tv_policy_text is absent the first three lookups
    // pass and the message names tv_policy_text.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_policy_subtitle;
      TextView tvPolicySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicySubtitle == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_policy_text;
      TextView tvPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyText == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.view_next_container;
      RelativeLayout viewNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewNextContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentCollagePolicyBinding((LinearLayout) rootView, ivIcon, rlBg,
          tvPolicySubtitle, tvPolicyText, viewNextContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
