/*
 * Binds the view_start_edit_hand_poster layout: a ConstraintLayout root with a single
 * AppCompatImageView, ivPosterHeader. Both inflate overloads pass the inflated root to bind, which
 * resolves that one child by ID. bind throws a NullPointerException naming the ID if the child is
 * absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewStartEditHandPosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivPosterHeader;

    private ViewStartEditHandPosterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivPosterHeader) {
        this.rootView = rootView;
        this.ivPosterHeader = ivPosterHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartEditHandPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditHandPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params but is not attached here, so bind receives this
        // layout's root.
        View root = inflater.inflate(R.layout.view_start_edit_hand_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartEditHandPosterBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // With one lookup, id can only hold R.id.iv_poster_header when control reaches the throw.
        missingId: {
            id = R.id.iv_poster_header;
            AppCompatImageView ivPosterHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterHeader == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewStartEditHandPosterBinding((ConstraintLayout) rootView, ivPosterHeader);
        }
        // Resolves the integer ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
