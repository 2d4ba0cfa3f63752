/*
 * Gives typed access to the four named views of the activity_start_edit_layout layout, whose root
 * must be a ConstraintLayout. inflate inflates the layout and calls bind, which looks up each view
 * by id in a fixed order. bind then either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.adapter.NoAnimationViewPager;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

public final class ActivityStartEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActivityStartEditLayoutCollage;

  @NonNull
  public final AppCompatImageView ivCollageBack;

  @NonNull
  public final RecyclerTabLayout rtlCollageTab;

  @NonNull
  public final NoAnimationViewPager vpMoreLayout;

  /**
   * Private so that instances are created only by bind, once every reference is known to be
   * non-null.
   */
  private ActivityStartEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActivityStartEditLayoutCollage,
      @NonNull AppCompatImageView ivCollageBack, @NonNull RecyclerTabLayout rtlCollageTab,
      @NonNull NoAnimationViewPager vpMoreLayout) {
    this.rootView = rootView;
    this.ivActivityStartEditLayoutCollage = ivActivityStartEditLayoutCollage;
    this.ivCollageBack = ivCollageBack;
    this.rtlCollageTab = rtlCollageTab;
    this.vpMoreLayout = vpMoreLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_start_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartEditLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    // id always holds the lookup in progress. For example, a missing rtl_collage_tab is reported
    // even if vp_more_layout is also absent, because the search stops at the first failure.
    missingId: {
      id = R.id.iv_activity_start_edit_layout_collage;
      AppCompatImageView ivActivityStartEditLayoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStartEditLayoutCollage == null) {
        break missingId;
      }

      id = R.id.iv_collage_back;
      AppCompatImageView ivCollageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCollageBack == null) {
        break missingId;
      }

      id = R.id.rtl_collage_tab;
      RecyclerTabLayout rtlCollageTab = ViewBindings.findChildViewById(rootView, id);
      if (rtlCollageTab == null) {
        break missingId;
      }

      id = R.id.vp_more_layout;
      NoAnimationViewPager vpMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpMoreLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a root of another class fails with
      // ClassCastException only after all four lookups have passed.
      return new ActivityStartEditLayoutBinding((ConstraintLayout) rootView,
          ivActivityStartEditLayoutCollage, ivCollageBack, rtlCollageTab, vpMoreLayout);
    }
    // getResourceName converts the failed integer id into its qualified package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
