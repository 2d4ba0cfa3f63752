/*
 * Binds the dialog_fragment_permission_grant layout, a RelativeLayout root with two images and
 * three text views, to typed fields. The inflate overloads inflate the layout without attaching it
 * through the inflater, optionally add it to a parent, and pass the root to bind. bind looks up
 * the five children in a fixed order and reaches the private constructor only when all are
 * present. It throws a NullPointerException naming the first missing ID.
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

public final class DialogFragmentPermissionGrantBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvAllow;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, and it calls this only after all five null checks pass.
     */
    private DialogFragmentPermissionGrantBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivImage, @NonNull TextView tvAllow, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivImage = ivImage;
        this.tvAllow = tvAllow;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPermissionGrantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPermissionGrantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false means the inflater returns the layout root itself; parent only supplies layout
        // parameters for it.
        View root = inflater.inflate(R.layout.dialog_fragment_permission_grant, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPermissionGrantBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so at a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            // If iv_cancel is found but iv_image is not, id stays R.id.iv_image and the remaining
            // three views are never searched for.
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_allow;
            TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvAllow == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The fully qualified R refers to the same class as the imported R.
            id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogFragmentPermissionGrantBinding((RelativeLayout) rootView, ivCancel, ivImage, tvAllow,
                    tvContent, tvTitle);
        }
        // The resource name, in the package:id/entry form, makes the exception message readable
        // instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
