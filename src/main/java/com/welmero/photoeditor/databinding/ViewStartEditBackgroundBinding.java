/*
 * Binds the view_start_edit_background layout: a RelativeLayout root with two AppCompatImageView
 * children. The inflate overloads create the tree, optionally add it to a parent, and pass the
 * root to bind. bind finds both image views by ID before it creates the binding. If either is
 * missing, it throws with that ID's resource name.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewStartEditBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBackgroundTitle;

    /**
     * Second image view, looked up after ivBackgroundTitle in bind.
     */
    @NonNull
    public final AppCompatImageView ivBackgroundTitleProFlag;

    private ViewStartEditBackgroundBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivBackgroundTitle,
            @NonNull AppCompatImageView ivBackgroundTitleProFlag) {
        this.rootView = rootView;
        this.ivBackgroundTitle = ivBackgroundTitle;
        this.ivBackgroundTitleProFlag = ivBackgroundTitleProFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartEditBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false for attachToParent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; adding to it is done below and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_start_edit_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartEditBackgroundBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // ivBackgroundTitle is checked first. If it is missing, the search ends there and
        // iv_background_title is reported, whatever the state of the second view.
        missingId: {
            id = R.id.iv_background_title;
            AppCompatImageView ivBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundTitle == null) {
                break missingId;
            }

            id = R.id.iv_background_title_pro_flag;
            AppCompatImageView ivBackgroundTitleProFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundTitleProFlag == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ViewStartEditBackgroundBinding((RelativeLayout) rootView,
                    ivBackgroundTitle, ivBackgroundTitleProFlag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
