/*
 * Wraps the resource thumbnail cell, a FrameLayout with a background image and a thumbnail image.
 * inflate builds the layout and passes it to bind, which finds both images and throws when either
 * is missing. Callers then reach them through the public fields.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/holder_pro_res_default.xml
 */
public final class HolderProResDefaultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivResThumbBg;

    @NonNull
    public final ImageView ivResThumb;

    private HolderProResDefaultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivResThumbBg, @NonNull ImageView ivResThumb) {
        this.rootView = rootView;
        this.ivResThumbBg = ivResThumbBg;
        this.ivResThumb = ivResThumb;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderProResDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderProResDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent only for layout params. Adding to the parent happens below
        // and only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.holder_pro_res_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderProResDefaultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run background first, then thumbnail; the first missing one stops the search
            // and leaves its ID in id.
            id = R.id.iv_res_thumb_bg;
            ImageView ivResThumbBg = ViewBindings.findChildViewById(rootView, id);
            if (ivResThumbBg == null) {
                break missingId;
            }

            id = R.id.iv_res_thumb;
            ImageView ivResThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivResThumb == null) {
                break missingId;
            }

            return new HolderProResDefaultBinding((FrameLayout) rootView, ivResThumbBg, ivResThumb);
        }
        // For example, a layout lacking iv_res_thumb reaches here with id set to
        // R.id.iv_res_thumb, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
