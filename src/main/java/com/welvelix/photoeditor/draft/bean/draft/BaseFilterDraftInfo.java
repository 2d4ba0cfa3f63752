/*
 * Holds one filter choice for a draft: a nullable filter id, an int filterAdjust and nullable
 * AdjustData. The fields are protected, so subclasses and same-package classes can read and set
 * them directly, outside the accessors.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.welvelix.photoeditor.components.adjust.bean.AdjustData;

@Keep
public class BaseFilterDraftInfo {
    @Nullable
    protected String filterId;
    /**
     * Stays 0 until set.
     */
    protected int filterAdjust;
    @Nullable
    protected AdjustData adjustData;

    @Nullable
    public AdjustData getAdjustData() {
        return adjustData;
    }

    public int getFilterAdjust() {
        return filterAdjust;
    }

    @Nullable
    public String getFilterId() {
        return filterId;
    }

    public void setAdjustData(@Nullable AdjustData adjustData) {
        this.adjustData = adjustData;
    }

    public void setFilterAdjust(int filterAdjust) {
        this.filterAdjust = filterAdjust;
    }

    public void setFilterId(@Nullable String filterId) {
        this.filterId = filterId;
    }
}
