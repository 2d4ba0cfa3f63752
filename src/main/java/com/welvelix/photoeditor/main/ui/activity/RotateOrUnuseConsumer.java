/*
 * Raw Consumer that, in mode 0, rotates an EraserStickerView by -90 degrees and schedules a
 * redraw. In every other mode it calls setUsing(false) on a PosterItemView.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Consumer;

import app.editor.EraserStickerView;
import app.core.Logger2;

public final class RotateOrUnuseConsumer implements Consumer {
    public final int mode;

    public RotateOrUnuseConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            default: {
                PosterItemView view = (PosterItemView) object;
                Logger2 logger2 = PosterView.LOG;
                view.setUsing(false);
                return;
            }
            case 0:
        }
        EraserStickerView stickerView = (EraserStickerView) object;
        // postInvalidate is needed after rotating because a change to the sticker's transform is
        // not drawn until the view is invalidated.
        stickerView.rotateBy(-90.0f);
        stickerView.postInvalidate();
    }

    /**
     * Each mode returns the Consumer default, which runs this accept first and then the given
     * consumer.
     */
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
