package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import photo.filter.ui.FilterEntry;

public final class FilterCopier {


    // New entry with the same bitmap, filter data and adjust data, and the flag set to false.
    public static FilterEntry copy(FilterEntry input) {
        // A null input fails with NullPointerException before any entry is built.
        return new FilterEntry(input.bitmap, input.filterData, input.adjustData, false);
    }
}
