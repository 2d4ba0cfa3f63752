/*
 * Switches an eraser sticker view into or out of eraser mode, based on the paging state's enabled
 * flag. On entry, the view is bound to the activity's eraser path LiveData so it can draw strokes
 * live. On exit, all recorded strokes are burned into a new bitmap. That bitmap replaces both the
 * current and the original image, and the stroke list is cleared. When the state is disabled and
 * the view is not in eraser mode, nothing happens.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.editor.ActionConsumer;
import app.editor.EraserStickerView;
import app.resource.CustomStickerViewModel;
import java.util.Optional;
import java.util.function.Consumer;

import java.util.Iterator;
import java.util.List;

public final class EraserPathConsumer implements Consumer {
    public final BaseEditActivity.EditObserver observer;
    public final CustomStickerViewModel.PagingState state;

    public EraserPathConsumer(BaseEditActivity.EditObserver editObserver, CustomStickerViewModel.PagingState pagingState) {
        this.observer = editObserver;
        this.state = pagingState;
    }

    @Override
    public final void accept(Object obj) {
        EraserStickerView view = (EraserStickerView) obj;
        BaseEditActivity.EditObserver obsv = this.observer;
        obsv.getClass();
        if (state.enabled) {
            MutableLiveData<List<Pair<Path, Integer>>> mPathLiveData = obsv.editActivity.eraserViewModel.paths;
            view.isEraserMode = true;
            view.pathsLiveData = mPathLiveData;
            view.postInvalidate();
        }
        else if (view.isEraserMode) {
            view.isEraserMode = false;
             // The copy is drawn first with the normal paint, before the canvas matrix and the
             // CLEAR mode are set. If the order were reversed, the copy would be erased or
             // shifted.
             Bitmap bitmap = Bitmap.createBitmap(view.currentBitmap.getWidth(), view.currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(view.currentBitmap, 0.0f, 0.0f, view.paint);
            Matrix matrix = new Matrix();
            // The strokes were recorded in view coordinates. Drawing them through the inverse of
            // the view matrix maps them onto bitmap pixels.
            view.matrix.invert(matrix);
            canvas.setMatrix(matrix);
            // CLEAR turns every stroked pixel fully transparent. Each path is drawn with its own
            // recorded width, taken from the pair's second value.
            view.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Iterator<Pair<Path, Integer>> iterator = view.erasePaths.iterator();
            while (iterator.hasNext()) {
                Pair<Path, Integer> pair = iterator.next();
                view.paint.setStrokeWidth(pair.second.intValue());
                canvas.drawPath(pair.first, view.paint);
            }
            // Restores the shared paint so that later live drawing uses normal blending and the
            // current eraser width.
            view.paint.setXfermode(null);
            view.paint.setStrokeWidth(view.eraserWidth);
            view.currentBitmap = bitmap;
            view.originalBitmap = bitmap;
            view.erasePaths.clear();
            // Applied only when a LiveData was bound in eraser mode.
            Optional.ofNullable(view.pathsLiveData).ifPresent(new ActionConsumer(view, 0));
            view.postInvalidate();
        }
    }
}
