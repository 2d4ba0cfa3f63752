/*
 * Stores two int progress values with plain accessors and no clamping. Both default to 0, and any
 * range they must stay in is up to the code that sets them.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Scrapbook frame border and shadow positions of a draft.
 */
@Keep
public class DraftFrameBorderInfo {
    private int progress;
    private int shadowProgress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }
}
