package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Path;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;
import java.util.function.Consumer;

import java.util.LinkedList;

import app.editor.DispatchConsumer;
import app.editor.EraserStickerView;

/**
 * Mode 0 rotates an eraser sticker by 90 degrees. Mode 1 undoes the last erase path. Any other
 * mode refreshes a RecyclerView adapter.
 */
public final class ActionConsumer
implements Consumer {
    public final int mode;

    public ActionConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            default: {
                ((RecyclerView.Adapter) object).notifyDataSetChanged();
                return;
            }
            case 1: {
                EraserStickerView stickerView = (EraserStickerView) object;
                LinkedList<Pair<Path, Integer>> linkedList = stickerView.erasePaths;
                // Undo on an empty path list does nothing but redraw.
                if (!linkedList.isEmpty()) {
                    linkedList.removeLast();
                    // Path observers are notified only when a path was removed and the live data
                    // exists.
                    Optional.ofNullable(stickerView.pathsLiveData).ifPresent(new DispatchConsumer(stickerView, 0));
                }
                stickerView.postInvalidate();
                return;
            }
            case 0:
        }
        EraserStickerView stickerView = (EraserStickerView) object;
        stickerView.rotate(90.0f);
        stickerView.postInvalidate();
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (mode) {
            default: {
                return Consumer.super.andThen(consumer);
            }
            case 1: {
                return Consumer.super.andThen(consumer);
            }
            case 0:
        }
        return Consumer.super.andThen(consumer);
    }
}
