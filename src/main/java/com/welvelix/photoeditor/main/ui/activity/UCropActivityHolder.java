package com.welvelix.photoeditor.main.ui.activity;

import crop.CropListener;

/**
 * Crop listener that only keeps its crop activity and overrides no callbacks.
 */
public final class UCropActivityHolder implements CropListener {
    public final UCropActivity activity;

    public UCropActivityHolder(UCropActivity uCropActivity) {
        activity = uCropActivity;
    }
}
