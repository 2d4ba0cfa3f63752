/*
 * Runnable that puts a mask bitmap on the cutout activity's draw view and then sends a signal to
 * the activity's message handler. When the flag is set, it uses the given bitmap and sends message
 * 1101. When the flag is clear, it prefers the activity's existing result bitmap, falls back to
 * the given bitmap, and sends 1102.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;

public final class CutoutMaskUpdater implements Runnable {
    public final FunctionCutoutActivity activity;
    public final Bitmap maskBitmap;
    public final boolean useSource;

    public CutoutMaskUpdater(FunctionCutoutActivity functionCutoutActivity, boolean useSource, Bitmap bitmap) {
        activity = functionCutoutActivity;
        this.useSource = useSource;
        maskBitmap = bitmap;
    }

    @Override
    public final void run() {
        FunctionCutoutActivity functionCutoutActivity = activity;
        Handler handler = functionCutoutActivity.messageHandler;
        boolean useSource = this.useSource;
        Bitmap bitmap = maskBitmap;
        // The draw view is updated before the message is sent, so whatever handles the message
        // finds the new mask already in place.
        if (useSource) {
            functionCutoutActivity.drawView.setSrcMaskBitmap(bitmap);
            handler.sendEmptyMessage(1101);
        } else {
            // A non-null result bitmap kept on the activity takes priority over the bitmap passed
            // to the constructor.
            Bitmap resultBitmap = functionCutoutActivity.resultBitmap;
            if (resultBitmap != null) {
                functionCutoutActivity.drawView.setSrcMaskBitmap(resultBitmap);
            } else {
                functionCutoutActivity.drawView.setSrcMaskBitmap(bitmap);
            }
            handler.sendEmptyMessage(1102);
        }
    }
}
