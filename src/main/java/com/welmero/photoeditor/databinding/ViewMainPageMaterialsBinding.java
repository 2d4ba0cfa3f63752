/*
 * Maps a LinearLayout-rooted layout to typed references for two ImageViews and one TextView.
 * Instances come only from bind, which both inflate overloads end in, and bind returns normally
 * only if all three ids resolve under the given root.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewMainPageMaterialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaterialsPreview;

  @NonNull
  public final ImageView ivMaterialsTypeFlag;

  @NonNull
  public final TextView tvMaterialsTitle;

  private ViewMainPageMaterialsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMaterialsPreview, @NonNull ImageView ivMaterialsTypeFlag,
      @NonNull TextView tvMaterialsTitle) {
    this.rootView = rootView;
    this.ivMaterialsPreview = ivMaterialsPreview;
    this.ivMaterialsTypeFlag = ivMaterialsTypeFlag;
    this.tvMaterialsTitle = tvMaterialsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainPageMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainPageMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the inflated root, not the parent, is returned
    // and bound. With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_main_page_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainPageMaterialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each search is what lets the break report the right view; a missing
      // tv_materials_title, for instance, leaves id at R.id.tv_materials_title.
      id = R.id.iv_materials_preview;
      ImageView ivMaterialsPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialsPreview == null) {
        break missingId;
      }

      id = R.id.iv_materials_type_flag;
      ImageView ivMaterialsTypeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialsTypeFlag == null) {
        break missingId;
      }

      id = R.id.tv_materials_title;
      TextView tvMaterialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsTitle == null) {
        break missingId;
      }

      // All three children exist at this point. Casting the root to LinearLayout is the remaining
      // way to fail.
      return new ViewMainPageMaterialsBinding((LinearLayout) rootView, ivMaterialsPreview,
          ivMaterialsTypeFlag, tvMaterialsTitle);
    }
    // The resource name, in package:type/entry form, makes the exception message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
