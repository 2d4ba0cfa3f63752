/*
 * Binds the view_tool_bar_text_watermark layout: a FrameLayout root with two required
 * RecyclerViews, one for watermark titles and one for watermark content. Inflation always routes
 * through bind, which resolves the children in a fixed order and reports the first one it cannot
 * find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextWatermarkBinding implements ViewBinding {
     public final @NonNull RecyclerView recyclerViewWatermarkContent;
     public final @NonNull RecyclerView recyclerViewWatermarkTitle;
     private final @NonNull FrameLayout rootView;
     private ViewToolBarTextWatermarkBinding(     @NonNull FrameLayout rootView,    @NonNull RecyclerView recyclerViewWatermarkContent,        @NonNull RecyclerView recyclerViewWatermarkTitle) {
        this.rootView = rootView;
        this.recyclerViewWatermarkContent = recyclerViewWatermarkContent;
        this.recyclerViewWatermarkTitle = recyclerViewWatermarkTitle;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull ViewToolBarTextWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewToolBarTextWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the layout is inflated detached so the layout root is
        // returned, then attached manually; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.view_tool_bar_text_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewToolBarTextWatermarkBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.recycler_view_watermark_content;
        RecyclerView recyclerViewWatermarkContent = (RecyclerView) ViewBindings.findChildViewById(rootView,
                R.id.recycler_view_watermark_content);
        if (recyclerViewWatermarkContent != null) {
            // id is advanced before each lookup, so when the method falls through to the throw it
            // names the view that was missing. For example, if content is found but title is not,
            // id holds recycler_view_watermark_title.
            id = R.id.recycler_view_watermark_title;
            RecyclerView recyclerViewWatermarkTitle = (RecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.recycler_view_watermark_title);
            if (recyclerViewWatermarkTitle != null) {
                return new ViewToolBarTextWatermarkBinding((FrameLayout) rootView, recyclerViewWatermarkContent,
                        recyclerViewWatermarkTitle);
            }
        }
        // Reached whenever either lookup returned null; getResourceName turns the int id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
