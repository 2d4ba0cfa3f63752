/*
 * Runs one of two cutout-screen actions by type: type 0 loads the bitmap at the activity's file
 * path and hands it to the UI thread inside an ActionRunnable, and any other type hides the tip
 * area.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import app.ads3.ActionRunnable;
import app.core.AppGlobals;
import bitmap.BitmapLoader;

/**
 * Runnable used by the cutout screen: loads the source bitmap
 * or hides the tip area.
 */
public final class CutoutRunnable implements Runnable {

    public final int type;
    public final FunctionCutoutActivity activity;

    public CutoutRunnable(FunctionCutoutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                Bitmap srcBitmap = BitmapLoader.loadBitmap(AppGlobals.application, activity.filePath);
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new ActionRunnable(17, this.activity, srcBitmap));
                break;
            default:
                // This changes a view, so this type must run on the UI thread.
                this.activity.tipArea.setVisibility(View.GONE);
                break;
        }
    }
}
