/*
 * Holds three int border values with plain accessors and no range checks. All three start at 0
 * through the implicit constructor, so a draft without border edits reads as zero spacing and zero
 * rounding.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Border of a grid draft: outer and inner spacing and corner rounding.
 */
@Keep
public class DraftBorderInfo {
    private int outerValue;
    private int innerData;
    private int roundData;

    public int getOuterValue() {
        return outerValue;
    }

    public void setOuterValue(int outerValue) {
        this.outerValue = outerValue;
    }

    public int getInnerData() {
        return innerData;
    }

    public void setInnerData(int innerData) {
        this.innerData = innerData;
    }

    public int getRoundData() {
        return roundData;
    }

    public void setRoundData(int roundData) {
        this.roundData = roundData;
    }
}
