/*
 * Holds typed references to the view_pro_bottom_banner layout: a ConstraintLayout root with two
 * image views and one text view. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind resolves every child by ID before it calls
 * the private constructor, so a binding is either complete or never created.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewProBottomBannerBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; every child field below is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivProBottomBannerClose;

    @NonNull
    public final AppCompatImageView ivProBottomBannerIcon;

    @NonNull
    public final AppCompatTextView tvProBottomBannerMsg;

    private ViewProBottomBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivProBottomBannerClose,
            @NonNull AppCompatImageView ivProBottomBannerIcon,
            @NonNull AppCompatTextView tvProBottomBannerMsg) {
        this.rootView = rootView;
        this.ivProBottomBannerClose = ivProBottomBannerClose;
        this.ivProBottomBannerIcon = ivProBottomBannerIcon;
        this.tvProBottomBannerMsg = tvProBottomBannerMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view, so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.view_pro_bottom_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProBottomBannerBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // Each lookup stores its ID in id before it searches, so the first missing child breaks
        // out with that ID. For example, if only the icon is absent, id equals
        // R.id.iv_pro_bottom_banner_icon at the throw.
        missingId: {
            id = R.id.iv_pro_bottom_banner_close;
            AppCompatImageView ivProBottomBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (ivProBottomBannerClose == null) {
                break missingId;
            }

            id = R.id.iv_pro_bottom_banner_icon;
            AppCompatImageView ivProBottomBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProBottomBannerIcon == null) {
                break missingId;
            }

            id = R.id.tv_pro_bottom_banner_msg;
            AppCompatTextView tvProBottomBannerMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvProBottomBannerMsg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new ViewProBottomBannerBinding((ConstraintLayout) rootView,
                    ivProBottomBannerClose, ivProBottomBannerIcon, tvProBottomBannerMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
