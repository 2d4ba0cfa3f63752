/*
 * Maps a FilterEntry to its filterData index; a null entry or null filterData throws
 * NullPointerException.
 */
package com.welvelix.photoeditor.main.ui.activity;

import photo.filter.ui.FilterEntry;
import java.util.function.ToIntFunction;

public final class ToIndexFunction implements ToIntFunction<FilterEntry> {

    @Override
    public int applyAsInt(FilterEntry o) {
        return o.filterData.getIndex();
    }
}
