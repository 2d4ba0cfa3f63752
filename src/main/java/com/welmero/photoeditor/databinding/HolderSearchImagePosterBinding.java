/*
 * Binds the holder_search_image_poster layout, exposing its ConstraintLayout root, the image and
 * pro-flag ImageViews and the viewProBg View. inflate builds the tree, optionally adds it to a
 * parent, then calls bind. bind looks the three children up in order and constructs the binding
 * only once all three are found.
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
 * ViewBinding for res/layout/holder_search_image_poster.xml
 */
public final class HolderSearchImagePosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivProFlag;

    /**
     * A plain View, so only the ID matters for the lookup, not the view's class.
     */
    @NonNull
    public final View viewProBg;

    private HolderSearchImagePosterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivProFlag, @NonNull View viewProBg) {
        this.rootView = rootView;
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
    public static HolderSearchImagePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderSearchImagePosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the parent's layout params apply; attaching, if
        // requested, is done on the next lines.
        View root = inflater.inflate(R.layout.holder_search_image_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderSearchImagePosterBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        // Example: if iv_image is present but iv_pro_flag is not, id holds R.id.iv_pro_flag at the
        // break, the message names that resource, and view_pro_bg is never checked.
        missingId: {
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
            View viewProBg = ViewBindings.findChildViewById(rootView, id);
            if (viewProBg == null) {
                break missingId;
            }

            // Because the cast comes last, a root that is not a ConstraintLayout still fails, but
            // only after all three lookups succeed.
            return new HolderSearchImagePosterBinding((ConstraintLayout) rootView, ivImage,
                    ivProFlag, viewProBg);
        }
        // The exception type is NullPointerException even though the cause is an absent view, so
        // callers that want to catch it must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
