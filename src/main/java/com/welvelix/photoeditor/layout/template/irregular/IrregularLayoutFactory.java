/*
 * Builds the irregular collage layouts offered for a given number of photo areas. It takes the
 * LayoutManager entries for that count whose subtype is "layout", wraps each in a
 * NumberIrregularLayout that carries the entry's order, and returns them sorted by a
 * SortKeyFunction key, largest first.
 */
package com.welvelix.photoeditor.layout.template.irregular;

import com.welvelix.photoeditor.layout.LayoutLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import draft3.SortKeyFunction;

import app.floatimage.LayoutEntry;
import app.floatimage.LayoutManager;

/**
 * The factory that creates irregular layout objects.
 */
public final class IrregularLayoutFactory {

    public static List<LayoutLayout> createLayouts(int areaCount) {
        List<LayoutLayout> layouts = new ArrayList<>();
        ArrayList<LayoutEntry> allIrregularLayouts = LayoutManager.getInstance().findLayoutsByCount(areaCount);
        ArrayList<LayoutEntry> layouts2 = new ArrayList<>();
        for (LayoutEntry layout : allIrregularLayouts) {
            // The comparison ignores case, so "Layout" and "LAYOUT" also pass the filter.
            if (layout.dataItem.getSubt().equalsIgnoreCase("layout")) {
                layouts2.add(layout);
            }
        }
        if (layouts2.size() > 0) {
            for (int theme = 0; theme < layouts2.size(); theme++) {
                LayoutEntry layout = layouts2.get(theme);
                // The theme index is the entry's position in the filtered list, not in the list
                // returned by findLayoutsByCount.
                NumberIrregularLayout irregularLayout = new NumberIrregularLayout(areaCount, theme);
                irregularLayout.getLayoutInfo().setOrder(layout.dataItem.myOrder);
                layouts.add(irregularLayout);
            }
        }

        layouts = (List<LayoutLayout>) layouts.stream().sorted(
                Comparator.comparingInt(new SortKeyFunction(1))
        ).collect(Collectors.toList());
        // Sorting ascending and then reversing puts the largest key first, and equal keys end up
        // in the reverse of their input order.
        Collections.reverse(layouts);
        return layouts;
    }


}
