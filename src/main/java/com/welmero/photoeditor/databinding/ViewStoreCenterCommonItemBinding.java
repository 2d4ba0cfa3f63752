/*
 * Binds a list item whose LinearLayout root holds five required children: a preview image, a
 * pro-flag image, a ProgressButton and two text views. The inflate overloads produce the root and
 * attach it only through an explicit addView. bind then finds every child once and stores it in a
 * final public field, so callers reach the views without further searches. The constructor is
 * private and only bind calls it, so every binding has all five fields non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

public final class ViewStoreCenterCommonItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStoreCommonPreview;

    @NonNull
    public final AppCompatImageView ivStoreCommonProFlag;

    @NonNull
    public final ProgressButton progressBtnCommonDownload;

    @NonNull
    public final TextView tvStoreCommonCount;

    @NonNull
    public final TextView tvStoreCommonTitle;

    private ViewStoreCenterCommonItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView ivStoreCommonPreview,
                                             @NonNull AppCompatImageView ivStoreCommonProFlag,
                                             @NonNull ProgressButton progressBtnCommonDownload,
                                             @NonNull TextView tvStoreCommonCount,
                                             @NonNull TextView tvStoreCommonTitle) {
        this.rootView = rootView;
        this.ivStoreCommonPreview = ivStoreCommonPreview;
        this.ivStoreCommonProFlag = ivStoreCommonProFlag;
        this.progressBtnCommonDownload = progressBtnCommonDownload;
        this.tvStoreCommonCount = tvStoreCommonCount;
        this.tvStoreCommonTitle = tvStoreCommonTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStoreCenterCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout params from the layout file are dropped and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStoreCenterCommonItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still passing parent lets the parent supply layout params without
        // the inflater attaching; the addView below attaches instead, so attachToParent true with
        // a null parent throws there.
        View root = inflater.inflate(R.layout.view_store_center_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a root with a missing child is already inside the parent
        // when the exception is raised.
        return bind(root);
    }

    @NonNull
    public static ViewStoreCenterCommonItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_store_common_preview;
            // Five lookups run in order: preview, pro flag, download button, count, title. Each
            // sets id before searching, so at a break id names the first missing view; e.g. with
            // the first two found and the ProgressButton absent, id holds
            // R.id.progress_btn_common_download and the last two are never searched.
            ImageView ivStoreCommonPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreCommonPreview == null) {
                break missingId;
            }

            id = R.id.iv_store_common_pro_flag;
            AppCompatImageView ivStoreCommonProFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreCommonProFlag == null) {
                break missingId;
            }

            id = R.id.progress_btn_common_download;
            // findChildViewById is generic and its result is cast to the variable's type, so a
            // view with this id but of another class fails with ClassCastException rather than the
            // missing-view error.
            ProgressButton progressBtnCommonDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBtnCommonDownload == null) {
                break missingId;
            }

            id = R.id.tv_store_common_count;
            TextView tvStoreCommonCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreCommonCount == null) {
                break missingId;
            }

            id = R.id.tv_store_common_title;
            TextView tvStoreCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreCommonTitle == null) {
                break missingId;
            }

            // Unchecked cast of the root to LinearLayout, reached only after all five children are
            // found.
            return new ViewStoreCenterCommonItemBinding((LinearLayout) rootView, ivStoreCommonPreview,
                    ivStoreCommonProFlag, progressBtnCommonDownload, tvStoreCommonCount,
                    tvStoreCommonTitle);
        }
        // The numeric id is resolved to its resource name so the error identifies which child was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
