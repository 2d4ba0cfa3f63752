/*
 * Wraps the sticker item cell. inflate builds the layout and passes it to bind, which looks up the
 * sticker image, the delete button and the Lottie long-press guide, and fails if any of them is
 * absent. Holders keep the binding and use its public fields instead of repeating view lookups.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/holder_custom_sticker_item.xml
 */
public final class HolderCustomStickerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivStickerImage;

    @NonNull
    public final ImageView ivDeleteSticker;

    @NonNull
    public final LottieAnimationView lavLongPressGuide;

    private HolderCustomStickerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStickerImage, @NonNull ImageView ivDeleteSticker, @NonNull LottieAnimationView lavLongPressGuide) {
        this.rootView = rootView;
        this.ivStickerImage = ivStickerImage;
        this.ivDeleteSticker = ivDeleteSticker;
        this.lavLongPressGuide = lavLongPressGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderCustomStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderCustomStickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it, while false keeps the inflater
        // from attaching. The explicit addView then attaches only on request, and parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.holder_custom_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderCustomStickerItemBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.iv_sticker_image;
            // ViewBindings.findChildViewById searches the root's descendants for the ID and
            // returns null when none matches.
            ImageView ivStickerImage = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerImage == null) {
                break missingId;
            }

            id = R.id.iv_delete_sticker;
            ImageView ivDeleteSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteSticker == null) {
                break missingId;
            }

            id = R.id.lav_long_press_guide;
            LottieAnimationView lavLongPressGuide = ViewBindings.findChildViewById(rootView, id);
            if (lavLongPressGuide == null) {
                break missingId;
            }

            // The root is cast only after all three views are found; a root that is not a
            // FrameLayout throws ClassCastException.
            return new HolderCustomStickerItemBinding((FrameLayout) rootView, ivStickerImage, ivDeleteSticker, lavLongPressGuide);
        }
        // When a view is absent, this turns its ID into a readable name such as
        // package:id/iv_delete_sticker, so the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
