/*
 * Runs when the size animation ends. It sets the activity's applyOffsetOnAnimationEnd flag, then
 * moves every text sticker and every bitmap sticker in the root view by the offset fixed at
 * construction.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.photoeditor.components.sticker.TextSticker;

import app.editor.EraserStickerView;

/**
 * 尺寸动画结束监听器：动画结束后按偏移量移动所有贴纸
 */
public final class SizeAnimationEndListener extends AnimatorListenerAdapter {

    public final MakerLayoutActivity activity;

    public final int offsetX;

    public final int offsetY;

    public SizeAnimationEndListener(MakerLayoutActivity activity, int offsetX, int offsetY) {
        super();
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The flag is set before any sticker moves, so code that reads it during the moves already
        // sees true.
        activity.applyOffsetOnAnimationEnd = true;
        for (TextSticker textSticker : activity.rootView.getTextStickers()) {
            textSticker.translateWithinBounds(offsetX, offsetY);
        }

        for (EraserStickerView eraserStickerView : activity.rootView.getBitmapStickers()) {
            eraserStickerView.translateWithinBounds(offsetX, offsetY);
        }
    }

}
