/*
 * Binds view_scrapbook_view, a layout whose root is the only view it exposes. bind makes no child
 * lookups and stores the same RelativeLayout twice, as rootView and as viewPhotoContainer.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewScrapbookViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; it comes from casting the root in bind, not from an ID lookup.
     */
    @NonNull
    public final RelativeLayout viewPhotoContainer;

    private ViewScrapbookViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout viewPhotoContainer) {
        this.rootView = rootView;
        this.viewPhotoContainer = viewPhotoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewScrapbookViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewScrapbookViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_scrapbook_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewScrapbookViewBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this check is what keeps a null root out of the non-null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a RelativeLayout.
        RelativeLayout viewPhotoContainer = (RelativeLayout) rootView;

        return new ViewScrapbookViewBinding((RelativeLayout) rootView, viewPhotoContainer);
    }
}
