/*
 * Wraps the ConstraintLayout root of a layout that exposes no child views, so the binding holds
 * nothing but the root. Both inflate overloads end in bind, which only checks and casts the root.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewStartEditLayoutExtraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ViewStartEditLayoutExtraBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartEditLayoutExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditLayoutExtraBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; attaching, when
        // asked, is done by addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_start_edit_layout_extra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartEditLayoutExtraBinding bind(@NonNull View rootView) {
        // With no child lookups to fail on a null root, this explicit check is the only guard, and
        // its message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
        return new ViewStartEditLayoutExtraBinding((ConstraintLayout) rootView);
    }
}
