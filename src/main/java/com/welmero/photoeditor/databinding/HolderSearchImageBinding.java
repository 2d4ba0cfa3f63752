/*
 * Binds the holder_search_image layout: a ConstraintLayout root, exposed both as the root and as
 * clContainer, plus two ImageViews and a plain View found by ID. Both inflate methods route
 * through bind. bind checks iv_image, iv_pro_flag and view_pro_bg in that order and throws for the
 * first one missing, naming its resource. A view passed to bind must have a ConstraintLayout root.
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

/**
 * ViewBinding for res/layout/holder_search_image.xml
 */
public final class HolderSearchImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, not to a separate child view.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivProFlag;

    @NonNull
    public final View viewProBg;

    private HolderSearchImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ImageView ivImage,
            @NonNull ImageView ivProFlag, @NonNull View viewProBg) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivImage = ivImage;
        this.ivProFlag = ivProFlag;
        this.viewProBg = viewProBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderSearchImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only shapes the layout params here; a true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.holder_search_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderSearchImageBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        missingId: {
            // The container is the root itself, and findChildViewById only searches beneath the
            // root, so it is obtained by casting instead of by lookup; this cast throws
            // ClassCastException before any lookup if the root is another type.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_pro_flag;
            ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivProFlag == null) {
                break missingId;
            }

            id = R.id.view_pro_bg;
            // Typed as plain View, so a view of any class carrying this ID is accepted.
            View viewProBg = ViewBindings.findChildViewById(rootView, id);
            if (viewProBg == null) {
                break missingId;
            }

            // The root goes in twice, once as rootView and once as clContainer.
            return new HolderSearchImageBinding((ConstraintLayout) rootView, clContainer, ivImage,
                    ivProFlag, viewProBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
