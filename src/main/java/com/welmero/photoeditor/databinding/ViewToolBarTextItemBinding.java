/*
 * Wraps the view_tool_bar_text_item layout, a FrameLayout root holding one required ImageView, so
 * callers reach that image through a typed field. Either inflate overload funnels into bind, which
 * looks up the child and fails fast if it is absent.
 */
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

public final class ViewToolBarTextItemBinding implements ViewBinding {
     public final @NonNull ImageView ivTextImage;
     private final @NonNull FrameLayout rootView;
     private ViewToolBarTextItemBinding(     @NonNull FrameLayout rootView,    @NonNull ImageView ivTextImage) {
        this.rootView = rootView;
        this.ivTextImage = ivTextImage;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewToolBarTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewToolBarTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, and it returns
        // the layout root itself rather than the parent, which bind needs. Attaching is then done
        // by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_tool_bar_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewToolBarTextItemBinding bind(@NonNull View rootView) {
        ImageView ivTextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_text_image);
        if (ivTextImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_text_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the inflated root to be a FrameLayout.
        return new ViewToolBarTextItemBinding((FrameLayout) rootView, ivTextImage);
    }
}
