/*
 * Stores a canvas ratio as two separate ints, for example 3 and 4 for a 3:4 canvas, rather than as
 * one float.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Canvas ratio of a draft.
 */
@Keep
public class DraftRatioInfo {
    private int ratioWidth;
    private int ratioHeight;

    /**
     * Leaves both parts at 0, a ratio with no defined shape, until both are set.
     */
    public DraftRatioInfo() {
    }

    public DraftRatioInfo(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public void setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public void setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
    }
}
