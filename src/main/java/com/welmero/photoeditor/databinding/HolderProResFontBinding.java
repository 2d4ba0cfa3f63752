/*
 * Wraps the view tree of the holder_pro_res_font layout, exposing its root ConstraintLayout plus
 * an ImageView and a TextView found by ID. Callers either go through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each child in turn and builds the object only when all are present; otherwise it
 * throws, naming the first missing ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/holder_pro_res_font.xml
 */
public final class HolderProResFontBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final TextView tvText;

    private HolderProResFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFrame,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivFrame = ivFrame;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderProResFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderProResFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent fixed to false lets a non-null parent supply layout params
        // without adding the view; attaching happens explicitly below, so a true flag requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.holder_pro_res_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderProResFontBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        // Lookups run in field order, so if both children are absent the error names iv_frame, and
        // tv_text is never checked.
        missingId: {
            id = R.id.iv_frame;
            ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new HolderProResFontBinding((ConstraintLayout) rootView, ivFrame, tvText);
        }
        // getResourceName turns the numeric ID into its full resource name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
