/*
 * Binds the dialog_fragment_notification_permission layout, a LinearLayout root holding one image
 * and three text views, to typed fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind resolves each child by ID in turn and builds the object through the private
 * constructor only when all four are found. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentNotificationPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvMsg;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this, and only after all four lookups succeeded.
     */
    private DialogFragmentNotificationPermissionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivHeader, @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only shapes the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_fragment_notification_permission, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentNotificationPermissionBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_header;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            // If iv_header is found but tv_confirm is not, the block exits here with id equal to
            // R.id.tv_confirm, and tv_msg and tv_title are never looked up.
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported R, so this resolves the same
            // tv_title ID.
            id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogFragmentNotificationPermissionBinding((LinearLayout) rootView, ivHeader, tvConfirm,
                    tvMsg, tvTitle);
        }
        // getResourceName gives the package:id/entry form of the missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
