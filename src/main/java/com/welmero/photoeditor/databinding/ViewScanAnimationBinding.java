/*
 * Binds the view_scan_animation layout: a RelativeLayout root with two ImageView children, ivBg
 * and ivFg. The inflate overloads create the view tree and hand its root to bind, which resolves
 * both children by ID. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewScanAnimationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivFg;

    private ViewScanAnimationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivFg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivFg = ivFg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewScanAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the addView branch is never reached from
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewScanAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_scan_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewScanAnimationBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // ivBg is checked before ivFg. When both are absent, the exception reports iv_bg.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_fg;
            // The generic result is assigned to ImageView, so a view of another class under this
            // ID causes a ClassCastException here.
            ImageView ivFg = ViewBindings.findChildViewById(rootView, id);
            if (ivFg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ViewScanAnimationBinding((RelativeLayout) rootView, ivBg, ivFg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
