package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewpagerItemLayoutBinding implements ViewBinding {
     public final @NonNull ImageView ivIcon;
     private final @NonNull FrameLayout rootView;
     private ViewpagerItemLayoutBinding(     @NonNull FrameLayout rootView,    @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named by its full class path because the imported R is a different class.
        // The child id iv_icon below is read from that imported R.
        View root = inflater.inflate(
                collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.viewpager_item_layout, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewpagerItemLayoutBinding bind(@NonNull View rootView) {
        // If iv_icon is not found, a NullPointerException carrying its resource name is thrown
        // instead of a binding with a null field.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewpagerItemLayoutBinding((FrameLayout) rootView, ivIcon);
    }
}
