/*
 * A callback contract, so a cut-out dialog needs only these three calls and not the concrete
 * screen class.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;

import androidx.annotation.StringRes;

/**
 * What the cut-out dialogs ask of the cut-out screen that shows them (FunctionCutoutActivity,
 * MakerCutPreActivity): wait for the automatic cut-out, take its result mask, or show its error.
 */
public interface CutoutResultActivity {
    void showWaitingDialog();

    /**
     * Takes the mask of the automatic cut-out; success is false when it failed and the mask is
     * empty, as for a manual cut-out.
     */
    void onCutoutResult(Bitmap resultBitmap, boolean success);

    void showCutoutError(@StringRes int msg, boolean edit);
}
