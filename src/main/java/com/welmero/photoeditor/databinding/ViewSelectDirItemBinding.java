/*
 * Binds the view_select_dir_item layout: a RelativeLayout root with an ImageView, ivFolder, and a
 * TextView, tvText. Each inflate overload passes its new root to bind, which finds both children
 * by ID before it builds the binding. A missing child makes bind throw with the resource name of
 * its ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewSelectDirItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFolder;

    @NonNull
    public final TextView tvText;

    private ViewSelectDirItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFolder,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectDirItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectDirItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching is a separate step, so
        // bind always gets the item root.
        View root = inflater.inflate(R.layout.view_select_dir_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectDirItemBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // ivFolder is resolved before tvText, so the exception names whichever of the two is first
        // absent in that order.
        missingId: {
            id = R.id.iv_folder;
            ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.tv_text;
            // Any view with this ID that is not a TextView fails with ClassCastException at this
            // assignment, not with the missing-view error.
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new ViewSelectDirItemBinding((RelativeLayout) rootView, ivFolder, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
