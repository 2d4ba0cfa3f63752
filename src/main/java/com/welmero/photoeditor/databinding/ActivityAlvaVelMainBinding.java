/*
 * Gives typed access to the views of the activity_similar_photo_main layout, whose root must be a
 * RelativeLayout. The inflate overloads inflate that layout and pass its root to bind. bind finds
 * fifteen descendants by id in a fixed order, uses the root itself for main, and builds the
 * instance through the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a binding is either fully populated or
 * never created. The instance holds only these view references, which are final and stay fixed for
 * its lifetime.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.photoeditor.common.ui.view.ScanAnimationView;

/**
 * Immutable holder of view references; one instance corresponds to one inflated or bound hierarchy
 * and is not reused across hierarchies.
 */
public final class ActivityAlvaVelMainBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; the public main field refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbKeepBest;

  @NonNull
  public final ProgressBar cpbLoading;

  @NonNull
  public final AppCompatImageView ivRecycleBin;

  @NonNull
  public final AppCompatImageView ivSimilarCleanMainClose;

  @NonNull
  public final LinearLayout llTitleBar;

  /**
   * Not looked up by id: bind assigns the root view here, so main and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ScanAnimationView preparingScanView;

  @NonNull
  public final RelativeLayout rlPreparing;

  @NonNull
  public final ThinkRecyclerView rvPhotos;

  @NonNull
  public final AppCompatTextView tvMainClean;

  @NonNull
  public final TextView tvPreparingDesc;

  @NonNull
  public final LinearLayout vButtonBar;

  @NonNull
  public final LinearLayout vCenter;

  @NonNull
  public final RelativeLayout vEmptyView;

  @NonNull
  public final LinearLayout vKeepBestArea;

  @NonNull
  public final LinearLayout vUpperArea;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityAlvaVelMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbKeepBest, @NonNull ProgressBar cpbLoading,
      @NonNull AppCompatImageView ivRecycleBin, @NonNull AppCompatImageView ivSimilarCleanMainClose,
      @NonNull LinearLayout llTitleBar, @NonNull RelativeLayout main,
      @NonNull ScanAnimationView preparingScanView, @NonNull RelativeLayout rlPreparing,
      @NonNull ThinkRecyclerView rvPhotos, @NonNull AppCompatTextView tvMainClean,
      @NonNull TextView tvPreparingDesc, @NonNull LinearLayout vButtonBar,
      @NonNull LinearLayout vCenter, @NonNull RelativeLayout vEmptyView,
      @NonNull LinearLayout vKeepBestArea, @NonNull LinearLayout vUpperArea) {
    this.rootView = rootView;
    this.cbKeepBest = cbKeepBest;
    this.cpbLoading = cpbLoading;
    this.ivRecycleBin = ivRecycleBin;
    this.ivSimilarCleanMainClose = ivSimilarCleanMainClose;
    this.llTitleBar = llTitleBar;
    this.main = main;
    this.preparingScanView = preparingScanView;
    this.rlPreparing = rlPreparing;
    this.rvPhotos = rvPhotos;
    this.tvMainClean = tvMainClean;
    this.tvPreparingDesc = tvPreparingDesc;
    this.vButtonBar = vButtonBar;
    this.vCenter = vCenter;
    this.vEmptyView = vEmptyView;
    this.vKeepBestArea = vKeepBestArea;
    this.vUpperArea = vUpperArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is attached nowhere; the
   * caller adds it, for example via setContentView(getRoot()).
   */
  @NonNull
  public static ActivityAlvaVelMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlvaVelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for that container.
    // Attaching is always deferred to the addView below, so bind receives the layout's own root in
    // both cases. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_similar_photo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlvaVelMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if cb_keep_best is found but cpb_loading is not, the exception names
    // cpb_loading and the later ids are never searched.
    missingId: {
      id = R.id.cb_keep_best;
      CheckBox cbKeepBest = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepBest == null) {
        break missingId;
      }

      id = R.id.cpb_loading;
      ProgressBar cpbLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpbLoading == null) {
        break missingId;
      }

      id = R.id.iv_recycle_bin;
      AppCompatImageView ivRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleBin == null) {
        break missingId;
      }

      id = R.id.iv_similar_clean_main_close;
      AppCompatImageView ivSimilarCleanMainClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSimilarCleanMainClose == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; it runs
      // before the remaining lookups.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.preparing_scan_view;
      ScanAnimationView preparingScanView = ViewBindings.findChildViewById(rootView, id);
      if (preparingScanView == null) {
        break missingId;
      }

      id = R.id.rl_preparing;
      RelativeLayout rlPreparing = ViewBindings.findChildViewById(rootView, id);
      if (rlPreparing == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      ThinkRecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_main_clean;
      AppCompatTextView tvMainClean = ViewBindings.findChildViewById(rootView, id);
      if (tvMainClean == null) {
        break missingId;
      }

      id = R.id.tv_preparing_desc;
      TextView tvPreparingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparingDesc == null) {
        break missingId;
      }

      id = R.id.v_button_bar;
      LinearLayout vButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (vButtonBar == null) {
        break missingId;
      }

      id = R.id.v_center;
      LinearLayout vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_empty_view;
      RelativeLayout vEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyView == null) {
        break missingId;
      }

      id = R.id.v_keep_best_area;
      LinearLayout vKeepBestArea = ViewBindings.findChildViewById(rootView, id);
      if (vKeepBestArea == null) {
        break missingId;
      }

      id = R.id.v_upper_area;
      LinearLayout vUpperArea = ViewBindings.findChildViewById(rootView, id);
      if (vUpperArea == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is passed twice, once as
      // rootView and once as main.
      return new ActivityAlvaVelMainBinding((RelativeLayout) rootView, cbKeepBest, cpbLoading,
          ivRecycleBin, ivSimilarCleanMainClose, llTitleBar, main, preparingScanView, rlPreparing,
          rvPhotos, tvMainClean, tvPreparingDesc, vButtonBar, vCenter, vEmptyView, vKeepBestArea,
          vUpperArea);
    }
    // getResourceName yields the qualified package:type/entry form, so the message ends with
    // something like id/cpb_loading rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
