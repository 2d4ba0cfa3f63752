/*
 * Binds the view_watermark layout: a RelativeLayout root holding a watermark ImageView and a
 * remove ImageView, both required. Inflation goes through bind, which looks up the remove icon
 * first, then the watermark image, and throws naming whichever was not found.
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

public final class ViewWatermarkBinding implements ViewBinding {
     public final @NonNull ImageView ivRemove;
     public final @NonNull ImageView ivWatermark;
     private final @NonNull RelativeLayout rootView;
     private ViewWatermarkBinding(     @NonNull RelativeLayout rootView,    @NonNull ImageView ivRemove,        @NonNull ImageView ivWatermark) {
        this.rootView = rootView;
        this.ivRemove = ivRemove;
        this.ivWatermark = ivWatermark;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the layout root rather than the parent, then
        // attached by hand when asked; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewWatermarkBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.iv_remove;
        ImageView ivRemove = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_remove);
        if (ivRemove != null) {
            // id moves to the next view before its lookup; if iv_remove exists but iv_watermark
            // does not, the exception names iv_watermark.
            id = R.id.iv_watermark;
            ImageView ivWatermark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_watermark);
            if (ivWatermark != null) {
                // The cast requires the root to be a RelativeLayout.
                return new ViewWatermarkBinding((RelativeLayout) rootView, ivRemove, ivWatermark);
            }
        }
        // Reached on either missing view; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
