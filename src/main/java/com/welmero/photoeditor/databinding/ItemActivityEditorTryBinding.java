/*
 * Binds the item_activity_editor_try layout: a ConstraintLayout root with an AppCompatImageView, a
 * CardView and an AppCompatTextView found by ID. Each inflate overload inflates the tree,
 * optionally attaches it to a parent, then calls bind. bind checks the three IDs in field order
 * and returns the binding once all are found. Otherwise it throws NullPointerException carrying
 * the resource name of the first missing one.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/item_activity_editor_try.xml
 */
public final class ItemActivityEditorTryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivActivityEditorTry;

    /**
     * Despite the iv prefix this field is a CardView, so the view with this ID must be a CardView
     * or a subclass.
     */
    @NonNull
    public final CardView ivActivityEditorTryBg;

    @NonNull
    public final AppCompatTextView tvActivityEditorTryType;

    private ItemActivityEditorTryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivActivityEditorTry,
            @NonNull CardView ivActivityEditorTryBg,
            @NonNull AppCompatTextView tvActivityEditorTryType) {
        this.rootView = rootView;
        this.ivActivityEditorTry = ivActivityEditorTry;
        this.ivActivityEditorTryBg = ivActivityEditorTryBg;
        this.tvActivityEditorTryType = tvActivityEditorTryType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityEditorTryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityEditorTryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null, and is then used neither for layout params nor for attaching.
        View root = inflater.inflate(R.layout.item_activity_editor_try, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityEditorTryBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        missingId: {
            id = R.id.iv_activity_editor_try;
            // The variable's declared type fixes what the lookup must return; a view with this ID
            // that is not an AppCompatImageView throws ClassCastException here.
            AppCompatImageView ivActivityEditorTry = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityEditorTry == null) {
                break missingId;
            }

            id = R.id.iv_activity_editor_try_bg;
            CardView ivActivityEditorTryBg = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityEditorTryBg == null) {
                break missingId;
            }

            id = R.id.tv_activity_editor_try_type;
            AppCompatTextView tvActivityEditorTryType = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityEditorTryType == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views, so every field of the
            // new binding is set.
            return new ItemActivityEditorTryBinding((ConstraintLayout) rootView, ivActivityEditorTry, ivActivityEditorTryBg, tvActivityEditorTryType);
        }
        // Example: a layout lacking only tv_activity_editor_try_type arrives here with id equal to
        // R.id.tv_activity_editor_try_type, after both earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
