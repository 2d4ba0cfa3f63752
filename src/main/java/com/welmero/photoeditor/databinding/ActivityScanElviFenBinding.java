/*
 * Gives typed access to the fourteen required children of the activity_scan_big_files layout under
 * a RelativeLayout root. These are a delete button, a header container, size, time and type
 * containers with matching text views, a scan animation view, a preparing container, a
 * ThinkRecyclerView, an empty-state text view, a title bar and a scan container. inflate builds
 * the tree, and bind looks each child up in declaration order. bind builds the holder only when
 * all children are present and otherwise throws with the ID of the first absent one.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.photoeditor.common.ui.view.ScanAnimationView;

public final class ActivityScanElviFenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ivRecycleDelete;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ScanAnimationView preparingScanView;

  @NonNull
  public final LinearLayout rlPreparing;

  @NonNull
  public final ThinkRecyclerView rvFiles;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RelativeLayout vScan;

  /**
   * Private; bind is the only caller, and it passes fourteen non-null children in the same order
   * as the fields.
   */
  private ActivityScanElviFenBinding(@NonNull RelativeLayout rootView, @NonNull Button ivRecycleDelete,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSize, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llType, @NonNull ScanAnimationView preparingScanView,
      @NonNull LinearLayout rlPreparing, @NonNull ThinkRecyclerView rvFiles,
      @NonNull TitleBar titleBar, @NonNull TextView tvEmptyView, @NonNull TextView tvSize,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull RelativeLayout vScan) {
    this.rootView = rootView;
    this.ivRecycleDelete = ivRecycleDelete;
    this.llHeader = llHeader;
    this.llSize = llSize;
    this.llTime = llTime;
    this.llType = llType;
    this.preparingScanView = preparingScanView;
    this.rlPreparing = rlPreparing;
    this.rvFiles = rvFiles;
    this.titleBar = titleBar;
    this.tvEmptyView = tvEmptyView;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vScan = vScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanElviFenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters, so the caller must
    // attach it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanElviFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent size the root's layout
    // parameters, yet keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_scan_big_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanElviFenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // Fourteen lookups run top to bottom, and each overwrites id before it searches. When several
    // children are absent, only the earliest in this order appears in the exception,
    // iv_recycle_delete first.
    missingId: {
      id = R.id.iv_recycle_delete;
      // The lookup result is cast to the declared type at this assignment. A child with this ID of
      // another class throws ClassCastException instead of taking the missing-ID path.
      Button ivRecycleDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleDelete == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.preparing_scan_view;
      // ScanAnimationView and ThinkRecyclerView are matched the same way as platform widgets: only
      // the ID is searched, and the type is checked by the cast on assignment.
      ScanAnimationView preparingScanView = ViewBindings.findChildViewById(rootView, id);
      if (preparingScanView == null) {
        break missingId;
      }

      id = R.id.rl_preparing;
      LinearLayout rlPreparing = ViewBindings.findChildViewById(rootView, id);
      if (rlPreparing == null) {
        break missingId;
      }

      id = R.id.rv_files;
      ThinkRecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_scan;
      RelativeLayout vScan = ViewBindings.findChildViewById(rootView, id);
      if (vScan == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast to RelativeLayout
      // here.
      return new ActivityScanElviFenBinding((RelativeLayout) rootView, ivRecycleDelete, llHeader,
          llSize, llTime, llType, preparingScanView, rlPreparing, rvFiles, titleBar, tvEmptyView,
          tvSize, tvTime, tvType, vScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so an absent v_scan is reported
    // by its full package:id/v_scan name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
