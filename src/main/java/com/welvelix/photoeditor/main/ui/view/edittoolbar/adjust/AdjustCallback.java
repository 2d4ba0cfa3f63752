/*
 * Callbacks for reset, a changed bitmap at an index, confirm and cancel.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import android.graphics.Bitmap;

public interface AdjustCallback
{
    void onReset();

    void onBitmapChanged(Bitmap bitmap, int index);

    void onConfirm();

    void onCancel();
}
