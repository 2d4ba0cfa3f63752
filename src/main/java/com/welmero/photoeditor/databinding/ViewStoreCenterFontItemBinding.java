/*
 * Binds an item whose RelativeLayout root holds three required children: a preview image, a
 * pro-flag AppCompatImageView and a ProgressButton. The two inflate overloads never let the
 * inflater attach, and they add the root to the parent themselves when asked. bind then finds each
 * child once and stores it in a final field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

public final class ViewStoreCenterFontItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFontPreview;

    @NonNull
    public final AppCompatImageView ivProFlag;

    @NonNull
    public final ProgressButton progressBtnFontDownload;

    private ViewStoreCenterFontItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView ivFontPreview, @NonNull AppCompatImageView ivProFlag,
                                           @NonNull ProgressButton progressBtnFontDownload) {
        this.rootView = rootView;
        this.ivFontPreview = ivFontPreview;
        this.ivProFlag = ivProFlag;
        this.progressBtnFontDownload = progressBtnFontDownload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStoreCenterFontItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root keeps no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStoreCenterFontItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent only controls the addView below; a true value with a null parent throws
        // there before bind runs.
        View root = inflater.inflate(R.layout.view_store_center_font_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStoreCenterFontItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_font_preview;
            // Searches go in order iv_font_preview, iv_pro_flag, progress_btn_font_download; the
            // first one not found ends the labeled block with id still pointing at it, so only
            // that one is named. A view with a matching id but a different class throws
            // ClassCastException on assignment instead.
            ImageView ivFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivFontPreview == null) {
                break missingId;
            }

            id = R.id.iv_pro_flag;
            AppCompatImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivProFlag == null) {
                break missingId;
            }

            id = R.id.progress_btn_font_download;
            ProgressButton progressBtnFontDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBtnFontDownload == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a RelativeLayout, as
            // the cast is unchecked.
            return new ViewStoreCenterFontItemBinding((RelativeLayout) rootView, ivFontPreview,
                    ivProFlag, progressBtnFontDownload);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
