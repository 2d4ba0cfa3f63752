package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;
import android.graphics.Path;
import android.util.Pair;

import app.core.Logger2;
import app.editor.EraserStickerView;
import app.editor.StickerDeleteListener;
import app.editor.DispatchConsumer;

import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Consumer;
import java.util.LinkedList;
import java.util.Optional;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Behaviour depends on kind: 0 hides a text sticker, 1 mirrors an eraser sticker, 2 refreshes a
 * RecyclerView adapter, 3 rotates an eraser sticker by 90 degrees, 4 undoes the last erase path,
 * and any other value toggles a poster item. The argument must match the kind, or the cast throws
 * ClassCastException.
 */
public final class ActionConsumer implements Consumer {
    public final int kind;

    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Every kind uses the interface's default composition, so the switch gives the same result
        // for all of them.
        switch(this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override
    public final void accept(Object obj) {
        TextSticker sticker;
        switch(this.kind) {
            case 0:
                sticker = (TextSticker) obj;
                // 8 is View.GONE. The delete listener is optional and is skipped when null.
                sticker.setVisibility(View.GONE);
                StickerDeleteListener stickerDeleteListener = sticker.listener;
                if (stickerDeleteListener != null) {
                    stickerDeleteListener.onDelete();
                    break;
                }
                break;
            case 1:
                EraserStickerView eraserStickerView = (EraserStickerView) obj;
                // Mirror horizontally around the center point, then remap the corner points.
                eraserStickerView.matrix.postScale((float) -1, (float) 1, eraserStickerView.curPoints[8], eraserStickerView.curPoints[9]);
                // dstPoints must be remapped after the matrix change, because the next mirror
                // takes its pivot from indices 8 and 9.
                eraserStickerView.matrix.mapPoints(eraserStickerView.curPoints, eraserStickerView.origPoints);
                eraserStickerView.postInvalidate();
                return;
            case 2:
                ((RecyclerView.Adapter) obj).notifyDataSetChanged();
                return;
            case 3: {
                EraserStickerView stickerView = (EraserStickerView) obj;
                stickerView.rotateBy(90.0f);
                stickerView.postInvalidate();
                return;
            }
            case 4: {
                EraserStickerView stickerView = (EraserStickerView) obj;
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
            default:
                PosterItemView posterItemView = (PosterItemView) obj;
                // Reads the poster logger; the value itself is not used.
                Logger2 log = PosterView.LOG;
                // Each call flips using, so two calls restore the starting state.
                posterItemView.setUsing(!posterItemView.using);
                return;
        }
    }

}
