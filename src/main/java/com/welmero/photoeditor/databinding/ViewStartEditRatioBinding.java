/*
 * Binds a layout whose RelativeLayout root holds a single required ImageView. The inflate
 * overloads build the root without attaching, optionally add it to a parent, and pass it to bind,
 * which finds the image once and keeps it in a final field.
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

public final class ViewStartEditRatioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRatioImage;

    private ViewStartEditRatioBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView ivRatioImage) {
        this.rootView = rootView;
        this.ivRatioImage = ivRatioImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartEditRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditRatioBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true the parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.view_start_edit_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartEditRatioBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_ratio_image;
            // With one lookup the labeled block has one exit: a missing iv_ratio_image leaves id
            // set to it and jumps to the throw.
            ImageView ivRatioImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRatioImage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast is unchecked and throws
            // ClassCastException otherwise.
            return new ViewStartEditRatioBinding((RelativeLayout) rootView, ivRatioImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, with the resource name appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
