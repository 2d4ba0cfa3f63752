/*
 * Holds the views of the holder_pro_res_layout layout: the root ConstraintLayout, an ImageView and
 * a SquareLayoutView child. Both inflate overloads inflate the layout and hand the result to bind,
 * which is also the entry point for a view inflated elsewhere. bind resolves the two children by
 * ID in order and stops at the first one not found, throwing with that ID's resource name.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.SquareLayoutView;

/**
 * ViewBinding for res/layout/holder_pro_res_layout.xml
 */
public final class HolderProResLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFrame;

    /**
     * Typed as the app's SquareLayoutView, so the view with this ID must be that class or a
     * subclass; otherwise the assignment from the generic lookup throws ClassCastException.
     */
    @NonNull
    public final SquareLayoutView slvLayout;

    private HolderProResLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFrame, @NonNull SquareLayoutView slvLayout) {
        this.rootView = rootView;
        this.ivFrame = ivFrame;
        this.slvLayout = slvLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderProResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderProResLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.holder_pro_res_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderProResLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        // Each failed lookup breaks out of this block, and success returns from inside it, so the
        // code after the block runs only on failure.
        missingId: {
            id = R.id.iv_frame;
            ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.slv_layout;
            SquareLayoutView slvLayout = ViewBindings.findChildViewById(rootView, id);
            if (slvLayout == null) {
                break missingId;
            }

            return new HolderProResLayoutBinding((ConstraintLayout) rootView, ivFrame, slvLayout);
        }
        // Reached only by a break, with id holding the resource ID of the child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
