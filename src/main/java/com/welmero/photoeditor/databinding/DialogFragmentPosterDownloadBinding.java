/*
 * Binds the dialog_fragment_poster_download layout, a LinearLayout root, to fourteen typed child
 * views: two CardViews, four ImageViews, four TextViews, three nested LinearLayouts and a
 * CircleDownloadProgress. The inflate overloads inflate the layout without letting the inflater
 * attach it, add it to a parent when asked, and pass the root to bind. bind looks up every child
 * by resource ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. Only when all fourteen are found does it call the
 * private constructor, so a returned binding has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.CircleDownloadProgress;

public final class DialogFragmentPosterDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cdDownloadBg;

    @NonNull
    public final CardView cvAd;

    @NonNull
    public final ImageView ivAdPlaceholder;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPosterShow;

    @NonNull
    public final ImageView ivSuccess;

    /**
     * ivTryNow and ivViewMore are held as TextView, the same type bind looks them up with.
     */
    @NonNull
    public final TextView ivTryNow;

    @NonNull
    public final TextView ivViewMore;

    @NonNull
    public final LinearLayout llAdContainer;

    @NonNull
    public final LinearLayout llExitReminderRemoveAdsContainer;

    @NonNull
    public final LinearLayout llViewMore;

    /**
     * Typed as CircleDownloadProgress; bind checks it only for null, so a view with this ID of
     * another type fails at the cast in bind.
     */
    @NonNull
    public final CircleDownloadProgress posterDownloadProgress;

    @NonNull
    public final TextView tvDownloading;

    @NonNull
    public final TextView tvProgress;

    /**
     * Private, so instances come only from bind after all fourteen lookups have succeeded. The
     * parameter order is the contract bind's call must follow.
     */
    private DialogFragmentPosterDownloadBinding(@NonNull LinearLayout rootView, @NonNull CardView cdDownloadBg, @NonNull CardView cvAd, @NonNull ImageView ivAdPlaceholder, @NonNull ImageView ivClose, @NonNull ImageView ivPosterShow, @NonNull ImageView ivSuccess, @NonNull TextView ivTryNow, @NonNull TextView ivViewMore, @NonNull LinearLayout llAdContainer, @NonNull LinearLayout llExitReminderRemoveAdsContainer, @NonNull LinearLayout llViewMore, @NonNull CircleDownloadProgress posterDownloadProgress, @NonNull TextView tvDownloading, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.cdDownloadBg = cdDownloadBg;
        this.cvAd = cvAd;
        this.ivAdPlaceholder = ivAdPlaceholder;
        this.ivClose = ivClose;
        this.ivPosterShow = ivPosterShow;
        this.ivSuccess = ivSuccess;
        this.ivTryNow = ivTryNow;
        this.ivViewMore = ivViewMore;
        this.llAdContainer = llAdContainer;
        this.llExitReminderRemoveAdsContainer = llExitReminderRemoveAdsContainer;
        this.llViewMore = llViewMore;
        this.posterDownloadProgress = posterDownloadProgress;
        this.tvDownloading = tvDownloading;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPosterDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPosterDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root; parent only
        // shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.dialog_fragment_poster_download, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPosterDownloadBinding bind(@NonNull View rootView) {
        // Set before each of the fourteen lookups, so after a break it holds the ID of the first
        // view that was not found.
        int id;
        missingId: {
            id = R.id.cd_download_bg;
            CardView cdDownloadBg = ViewBindings.findChildViewById(rootView, id);
            // Each lookup exits the block on null, so views after a missing one are never searched
            // for.
            if (cdDownloadBg == null) {
                break missingId;
            }

            id = R.id.cv_ad;
            CardView cvAd = ViewBindings.findChildViewById(rootView, id);
            if (cvAd == null) {
                break missingId;
            }

            id = R.id.iv_ad_placeholder;
            ImageView ivAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivAdPlaceholder == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_poster_show;
            ImageView ivPosterShow = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterShow == null) {
                break missingId;
            }

            id = R.id.iv_success;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.iv_try_now;
            // findChildViewById is generic, so if the view with this ID is not a TextView, the
            // assignment throws a ClassCastException before the null check runs.
            TextView ivTryNow = ViewBindings.findChildViewById(rootView, id);
            if (ivTryNow == null) {
                break missingId;
            }

            id = R.id.iv_view_more;
            TextView ivViewMore = ViewBindings.findChildViewById(rootView, id);
            if (ivViewMore == null) {
                break missingId;
            }

            id = R.id.ll_ad_container;
            LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.ll_exit_reminder_remove_ads_container;
            LinearLayout llExitReminderRemoveAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExitReminderRemoveAdsContainer == null) {
                break missingId;
            }

            id = R.id.ll_view_more;
            LinearLayout llViewMore = ViewBindings.findChildViewById(rootView, id);
            if (llViewMore == null) {
                break missingId;
            }

            id = R.id.poster_download_progress;
            // Found with the same generic lookup; its type is fixed by the declared variable.
            CircleDownloadProgress posterDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (posterDownloadProgress == null) {
                break missingId;
            }

            id = R.id.tv_downloading;
            TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloading == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                // If the first thirteen views are found and tv_progress is not, id is
                // R.id.tv_progress here and the message names tv_progress.
                break missingId;
            }

            // Several arguments share a type (four ImageViews, four TextViews, three
            // LinearLayouts), so swapping two of them would still compile but bind the wrong view
            // to a field. The order must match the constructor's parameters.
            return new DialogFragmentPosterDownloadBinding((LinearLayout) rootView, cdDownloadBg, cvAd, ivAdPlaceholder,
                    ivClose, ivPosterShow, ivSuccess, ivTryNow, ivViewMore, llAdContainer,
                    llExitReminderRemoveAdsContainer, llViewMore, posterDownloadProgress, tvDownloading, tvProgress);
        }
        // getResourceName turns the numeric ID into its package:id/entry name so the exception
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
