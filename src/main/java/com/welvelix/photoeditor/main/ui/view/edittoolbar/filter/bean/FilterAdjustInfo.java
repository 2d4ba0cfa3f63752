/*
 * Immutable, serializable value holder; FilterUtils uses type as the name of a float uniform in
 * the filter's shader. Nothing checks that minimum is below maximum; if they are swapped, higher
 * slider values map to smaller results.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Adjustable parameter of a filter: its type, the range the 0..100 slider maps onto, and the
 * best value the filter starts with.
 */
public final class FilterAdjustInfo implements Serializable {
    @NonNull
    private final String type;
    private final float minimum;
    private final float maximum;
    private final float best;

    public FilterAdjustInfo(@NonNull String type, float minimum, float maximum, float best) {
        this.type = type;
        this.minimum = minimum;
        this.maximum = maximum;
        this.best = best;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public float getMinimum() {
        return minimum;
    }

    public float getMaximum() {
        return maximum;
    }

    public float getBest() {
        return best;
    }
}
