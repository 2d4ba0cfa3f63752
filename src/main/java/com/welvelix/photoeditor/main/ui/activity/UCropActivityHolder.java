/*
 * On success, returns RESULT_OK with an Intent that carries the output Uri and the cropped width
 * and height. On failure, hands the throwable to setErrorResult. Both paths then call
 * hideAndFinish(true).
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

/**
 * Crop callback of the crop activity: hands the cropped file back to the caller, or the error.
 */
public final class UCropActivityHolder implements BitmapCropCallback {
    public final UCropActivity activity;

    public UCropActivityHolder(UCropActivity uCropActivity) {
        activity = uCropActivity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.welvelix.ucrop.OutputUri", resultUri)
                .putExtra("com.welvelix.ucrop.ImageWidth", imageWidth)
                .putExtra("com.welvelix.ucrop.ImageHeight", imageHeight));
        // setResult comes before finishing so the result is already in place when the activity
        // closes.
        activity.hideAndFinish(true);
    }

    @Override
    public void onCropFailure(Throwable t) {
        // The error result is recorded before the activity finishes, for the same reason as on
        // success.
        activity.setErrorResult(t);
        activity.hideAndFinish(true);
    }
}
