/*
 * Raw Consumer that, in mode 0, mirrors an EraserStickerView vertically in place and redraws it.
 * In every other mode it calls notifyDataSetChanged on a PagerAdapter.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Matrix;

import androidx.viewpager.widget.PagerAdapter;

import java.util.function.Consumer;

import app.editor.EraserStickerView;

public final class ModeConsumer implements Consumer {
    public final int mode;

    public ModeConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            default: {
                ((PagerAdapter) object).notifyDataSetChanged();
                return;
            }
            case 0:
        }
        EraserStickerView stickerView = (EraserStickerView) object;
        Matrix matrix = stickerView.matrix;
        float[] points = stickerView.curPoints;
        // Elements 8 and 9 of curPoints are used as the pivot, so the array must hold at least ten
        // floats.
        float centerX = points[8];
        float centerY = points[9];
        // Flip vertically around the center point
        matrix.postScale(1.0f, -1.0f, centerX, centerY);
        // Recomputes curPoints from origPoints through the updated matrix, so the stored points
        // match the flipped sticker. postInvalidate then requests a redraw and may be called off
        // the UI thread.
        stickerView.matrix.mapPoints(stickerView.curPoints, stickerView.origPoints);
        stickerView.postInvalidate();
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (mode) {
            default: {
                return Consumer.super.andThen(consumer);
            }
            case 0:
        }
        return Consumer.super.andThen(consumer);
    }
}
