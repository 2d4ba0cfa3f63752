/*
 * Binds the view_tool_bar_text_watermark_content_item layout, whose CardView root holds a download
 * progress bar, a pro flag image, an aspect-ratio preview image and a selection view, all
 * required. The inflate overloads create the layout and hand it to bind. bind resolves the four
 * children by id in a nested chain and builds the binding only when every one is present.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.AspectRatioImageView;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

public final class ViewToolBarTextWatermarkContentItemBinding implements ViewBinding {
     public final @NonNull DownloadProgressBar cpbWatermarkDownloading;
     public final @NonNull AppCompatImageView ivTextWatermarkProFlag;
     public final @NonNull AspectRatioImageView ivWatermarkPreview;
     public final @NonNull View viewSelected;
     private final @NonNull CardView rootView;
     private ViewToolBarTextWatermarkContentItemBinding(     @NonNull CardView rootView,
            @NonNull DownloadProgressBar cpbWatermarkDownloading, @NonNull AppCompatImageView ivTextWatermarkProFlag,
            @NonNull AspectRatioImageView ivWatermarkPreview, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.cpbWatermarkDownloading = cpbWatermarkDownloading;
        this.ivTextWatermarkProFlag = ivTextWatermarkProFlag;
        this.ivWatermarkPreview = ivWatermarkPreview;
        this.viewSelected = viewSelected;
    }

    @Override
    public @NonNull CardView getRoot() {
        return rootView;
    }

    public static @NonNull ViewToolBarTextWatermarkContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewToolBarTextWatermarkContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; the view is attached separately so
        // that bind receives the CardView root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tool_bar_text_watermark_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewToolBarTextWatermarkContentItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.cpb_watermark_downloading;
        DownloadProgressBar cpbWatermarkDownloading = (DownloadProgressBar) ViewBindings.findChildViewById(rootView,
                R.id.cpb_watermark_downloading);
        // Each null check guards the next lookup, so lookups stop at the first missing view and id
        // still names it. For instance, if the progress bar and pro flag exist but the preview
        // does not, id is iv_watermark_preview when the throw runs.
        if (cpbWatermarkDownloading != null) {
            id = R.id.iv_text_watermark_pro_flag;
            AppCompatImageView ivTextWatermarkProFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                    R.id.iv_text_watermark_pro_flag);
            if (ivTextWatermarkProFlag != null) {
                id = R.id.iv_watermark_preview;
                AspectRatioImageView ivWatermarkPreview = (AspectRatioImageView) ViewBindings.findChildViewById(
                        rootView, R.id.iv_watermark_preview);
                if (ivWatermarkPreview != null) {
                    id = R.id.view_selected;
                    // The selection view is looked up as a plain View, so any widget type carrying
                    // this id satisfies it.
                    View viewSelected = ViewBindings.findChildViewById(rootView, R.id.view_selected);
                    if (viewSelected != null) {
                        // The cast requires the inflated root to be a CardView; the four found
                        // children become the public fields.
                        return new ViewToolBarTextWatermarkContentItemBinding((CardView) rootView,
                                cpbWatermarkDownloading, ivTextWatermarkProFlag, ivWatermarkPreview, viewSelected);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
