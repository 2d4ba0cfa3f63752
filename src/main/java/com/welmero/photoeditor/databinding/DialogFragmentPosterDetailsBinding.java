/*
 * Binds the dialog_fragment_poster_details layout, a LinearLayout root, to fields for two images,
 * a ProgressButton, a title text view and a nested LinearLayout. The inflate overloads inflate the
 * layout, add it to a parent only when asked, and pass the root to bind. bind resolves each child
 * by ID in declaration order and creates the object through the private constructor only when all
 * five are found. It throws a NullPointerException naming the first missing ID.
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

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

public final class DialogFragmentPosterDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPosterPreview;

    @NonNull
    public final ProgressButton progressBtnDownload;

    @NonNull
    public final TextView tvPosterTitle;

    /**
     * A LinearLayout found inside the root by its own ID, separate from rootView.
     */
    @NonNull
    public final LinearLayout viewUpdatePremiumContainer;

    /**
     * Private; bind is the only caller, so every field is non-null once set.
     */
    private DialogFragmentPosterDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivPosterPreview, @NonNull ProgressButton progressBtnDownload, @NonNull TextView tvPosterTitle, @NonNull LinearLayout viewUpdatePremiumContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPosterPreview = ivPosterPreview;
        this.progressBtnDownload = progressBtnDownload;
        this.tvPosterTitle = tvPosterTitle;
        this.viewUpdatePremiumContainer = viewUpdatePremiumContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPosterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPosterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself; parent is used only to build its layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_fragment_poster_details, parent, false);
        // Needs a non-null parent here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPosterDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it is the ID of the missing view.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_poster_preview;
            ImageView ivPosterPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterPreview == null) {
                break missingId;
            }

            id = R.id.progress_btn_download;
            // findChildViewById returns its generic type, so a view with this ID that is not a
            // ProgressButton fails with a ClassCastException at this assignment, not at the null
            // check.
            ProgressButton progressBtnDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBtnDownload == null) {
                break missingId;
            }

            id = R.id.tv_poster_title;
            TextView tvPosterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPosterTitle == null) {
                break missingId;
            }

            id = R.id.view_update_premium_container;
            LinearLayout viewUpdatePremiumContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewUpdatePremiumContainer == null) {
                break missingId;
            }

            // Reached only after all five lookups returned a view; the arguments follow the
            // constructor's parameter order.
            return new DialogFragmentPosterDetailsBinding((LinearLayout) rootView, ivBack, ivPosterPreview,
                    progressBtnDownload, tvPosterTitle, viewUpdatePremiumContainer);
        }
        // Converts the missing ID to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
