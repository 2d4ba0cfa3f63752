/*
 * Binds a layout whose LinearLayout root holds six required children: a plain View, an image, a
 * RelativeLayout container and three text views. The inflate overloads build the root, attach it
 * only through their own addView call, and pass it to bind. bind searches for every child once in
 * a fixed order and stores each in a final public field. Because the constructor is private and
 * only bind calls it, every binding has all six fields set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarAddPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View borderLine;

    @NonNull
    public final ImageView ivAddCancel;

    @NonNull
    public final RelativeLayout rlTitleContainer;

    @NonNull
    public final TextView tvAddPhoto;

    @NonNull
    public final TextView tvAddPhotoFloat;

    @NonNull
    public final TextView tvSelectAdd;

    private ViewToolBarAddPhotoBinding(@NonNull LinearLayout rootView, @NonNull View borderLine,
                                       @NonNull ImageView ivAddCancel,
                                       @NonNull RelativeLayout rlTitleContainer,
                                       @NonNull TextView tvAddPhoto,
                                       @NonNull TextView tvAddPhotoFloat,
                                       @NonNull TextView tvSelectAdd) {
        this.rootView = rootView;
        this.borderLine = borderLine;
        this.ivAddCancel = ivAddCancel;
        this.rlTitleContainer = rlTitleContainer;
        this.tvAddPhoto = tvAddPhoto;
        this.tvAddPhotoFloat = tvAddPhotoFloat;
        this.tvSelectAdd = tvSelectAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolBarAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolBarAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so the parent only shapes layout params; addView below
        // attaches, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_tool_bar_add_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolBarAddPhotoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            // Six lookups run in this order, each setting id first, and the first null breaks out
            // with id naming that view; e.g. if border_line, iv_add_cancel and rl_title_container
            // are found but tv_add_photo is not, the message names tv_add_photo and the two
            // remaining text views are never searched.
            id = R.id.border_line;
            // borderLine is typed as a plain View, so any view class with this id is accepted; the
            // later lookups need their declared classes and throw ClassCastException on a
            // mismatch.
            View borderLine = ViewBindings.findChildViewById(rootView, id);
            if (borderLine == null) {
                break missingId;
            }

            id = R.id.iv_add_cancel;
            ImageView ivAddCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCancel == null) {
                break missingId;
            }

            id = R.id.rl_title_container;
            RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleContainer == null) {
                break missingId;
            }

            id = R.id.tv_add_photo;
            TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPhoto == null) {
                break missingId;
            }

            id = R.id.tv_add_photo_float;
            TextView tvAddPhotoFloat = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPhotoFloat == null) {
                break missingId;
            }

            id = R.id.tv_select_add;
            TextView tvSelectAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAdd == null) {
                break missingId;
            }

            // Reached only when all six were found; the root is cast to LinearLayout without a
            // check.
            return new ViewToolBarAddPhotoBinding((LinearLayout) rootView, borderLine, ivAddCancel,
                    rlTitleContainer, tvAddPhoto, tvAddPhotoFloat, tvSelectAdd);
        }
        // The id left after a break is converted to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
