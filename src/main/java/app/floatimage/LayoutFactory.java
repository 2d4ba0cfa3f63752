/*
 * Turns parsed layout entries into concrete LayoutLayout templates. getLayoutsForCount reads the
 * LayoutManager singleton's entries for one piece count while holding the LayoutLock class
 * monitor. It splits them into slant, straight and irregular groups by subtype and layout type,
 * and builds a template for each through createLayout or NumberIrregularLayout. Each template is
 * stamped with its entry's order, then the combined list is sorted and reversed. createLayout
 * picks a template class from the theme type and piece count, falling back to OneSlantLayout or
 * OneStraightLayout when no dedicated class is listed.
 */
package app.floatimage;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.irregular.NumberIrregularLayout;
import com.welvelix.photoeditor.layout.template.slant.FiveSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.FourSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.FourteenSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.OneSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.ThirteenSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.ThreeSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.TwelveSlantLayout;
import com.welvelix.photoeditor.layout.template.slant.TwoSlantLayout;
import com.welvelix.photoeditor.layout.template.straight.EightStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.ElevenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.FifteenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.FiveStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.FourStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.FourteenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.NineStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.OneStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.SevenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.SixStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.SixteenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.TenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.ThirteenStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.ThreeStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.TwelveStraightLayout;
import com.welvelix.photoeditor.layout.template.straight.TwoStraightLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import app.layout.IntKeyFunction;
import layout.LayoutLock;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class LayoutFactory {
    /**
     * Every branch passes pieceCount and layoutIndex unchanged into the chosen constructor, so the
     * fallback classes still receive the real count and index. An unlisted theme type also ends in
     * OneStraightLayout.
     */
    public static LayoutLayout createLayout(LayoutThemeType layoutThemeType, int pieceCount, int layoutIndex) {
        switch (layoutThemeType) {
            // Slant has dedicated classes only for 2 to 5 and 12 to 14 pieces; any other count,
            // for example 7 or 16, reaches the default and gets OneSlantLayout.
            case SLANT_LAYOUT:
                switch (pieceCount) {
                    case 2:
                        return new TwoSlantLayout(pieceCount, layoutIndex);
                    case 3:
                        return new ThreeSlantLayout(pieceCount, layoutIndex);
                    case 4:
                        return new FourSlantLayout(pieceCount, layoutIndex);
                    case 5:
                        return new FiveSlantLayout(pieceCount, layoutIndex);

                    case 12:
                        return new TwelveSlantLayout(pieceCount, layoutIndex);
                    case 13:
                        return new ThirteenSlantLayout(pieceCount, layoutIndex);
                    case 14:
                        return new FourteenSlantLayout(pieceCount, layoutIndex);

                    default:
                        return new OneSlantLayout(pieceCount, layoutIndex);
                }

            // Straight covers every count from 2 to 16; a count of 1, zero, a negative count or
            // anything above 16 gets OneStraightLayout.
            case STRAIGHT_LAYOUT:
                switch (pieceCount) {
                    case 2:
                        return new TwoStraightLayout(pieceCount, layoutIndex);
                    case 3:
                        return new ThreeStraightLayout(pieceCount, layoutIndex);
                    case 4:
                        return new FourStraightLayout(pieceCount, layoutIndex);
                    case 5:
                        return new FiveStraightLayout(pieceCount, layoutIndex);
                    case 6:
                        return new SixStraightLayout(pieceCount, layoutIndex);
                    case 7:
                        return new SevenStraightLayout(pieceCount, layoutIndex);
                    case 8:
                        return new EightStraightLayout(pieceCount, layoutIndex);
                    case 9:
                        return new NineStraightLayout(pieceCount, layoutIndex);
                    case 10:
                        return new TenStraightLayout(pieceCount, layoutIndex);
                    case 11:
                        return new ElevenStraightLayout(pieceCount, layoutIndex);
                    case 12:
                        return new TwelveStraightLayout(pieceCount, layoutIndex);
                    case 13:
                        return new ThirteenStraightLayout(pieceCount, layoutIndex);
                    case 14:
                        return new FourteenStraightLayout(pieceCount, layoutIndex);
                    case 15:
                        return new FifteenStraightLayout(pieceCount, layoutIndex);
                    case 16:
                        return new SixteenStraightLayout(pieceCount, layoutIndex);

                    default:
                        return new OneStraightLayout(pieceCount, layoutIndex);
                }
            // Irregular layouts use a single class for all counts, which receives the count
            // itself.
            case IRREGULAR_LAYOUT:
                return new NumberIrregularLayout(pieceCount, layoutIndex);
            default:
                return new OneStraightLayout(pieceCount, layoutIndex);
        }
    }

    // Builds the slant, straight and irregular layouts for a piece count, highest order first.
    public static List<LayoutLayout> getLayoutsForCount(int pieceCount) {
        List<LayoutLayout> layouts;
        // The LayoutLock class monitor is held for the whole read-and-build step, so other blocks
        // synchronized on that class cannot interleave with it. Before any parse has finished,
        // findLayoutsByCount returns an empty list, and this method then returns an empty list
        // too.
        synchronized (LayoutLock.class) {
            ArrayList<LayoutEntry> findLayoutsByCount = LayoutManager.getInstance().findLayoutsByCount(pieceCount);
            ArrayList<LayoutEntry> slantEntries = new ArrayList<>();
            ArrayList<LayoutEntry> straightEntries = new ArrayList<>();
            ArrayList<LayoutEntry> irregularEntries = new ArrayList<>();
            Iterator<LayoutEntry> it = findLayoutsByCount.iterator();
            while (it.hasNext()) {
                LayoutEntry next = it.next();
                LayoutDataItem layoutDataItem = next.dataItem;
                // Entries with a null data item are skipped. A local_layout subtype marks a
                // built-in template whose layoutType selects slant or straight; a local_layout
                // entry with any other layoutType is dropped.
                if (layoutDataItem != null) {
                    if (layoutDataItem.getSubt().equalsIgnoreCase("local_layout")) {
                        String layoutType = next.dataItem.layoutType;
                        if (layoutType.equalsIgnoreCase("slant")) {
                            slantEntries.add(next);
                        } else if (layoutType.equalsIgnoreCase("straight")) {
                            straightEntries.add(next);
                        }
                    } else {
                        irregularEntries.add(next);
                    }
                }
            }
            ArrayList builtLayouts = new ArrayList();
            if (slantEntries.size() > 0) {
                Iterator<LayoutEntry> it2 = slantEntries.iterator();
                while (it2.hasNext()) {
                    LayoutDataItem tag = it2.next().dataItem;
                    if (tag != null) {
                        // findLayoutsByCount matched non-"layout" entries by picCount, so picCount
                        // here equals the pieceCount argument.
                        int picCount = tag.picCount;
                        // layoutThemeId counts from 1 while the template index counts from 0:
                        // layoutThemeId 3 selects index 2.
                        int layoutIndex = tag.layoutThemeId - 1;
                        LayoutLayout layout = createLayout(LayoutThemeType.SLANT_LAYOUT, picCount, layoutIndex);
                        // Copies the entry's myOrder onto the built layout so the value from the
                        // data is carried by the returned object.
                        layout.getLayoutInfo().setOrder(tag.myOrder);
                        builtLayouts.add(layout);
                    }
                }
            }
            if (straightEntries.size() > 0) {
                Iterator<LayoutEntry> it3 = straightEntries.iterator();
                while (it3.hasNext()) {
                    LayoutDataItem tag = it3.next().dataItem;
                    if (tag != null) {
                        int picCount = tag.picCount;
                        int layoutIndex = tag.layoutThemeId - 1;
                        LayoutLayout layout = createLayout(LayoutThemeType.STRAIGHT_LAYOUT, picCount, layoutIndex);
                        layout.getLayoutInfo().setOrder(tag.myOrder);
                        builtLayouts.add(layout);
                    }
                }
            }
            if (irregularEntries.size() > 0) {
                for (int i = 0; i < irregularEntries.size(); i++) {
                    LayoutEntry layoutEntry = irregularEntries.get(i);
                    // Irregular templates are indexed by their position within this group, not by
                    // layoutThemeId: the third irregular entry found becomes index 2. Its data
                    // item is non-null because null items were skipped above.
                    NumberIrregularLayout numberIrregularLayout = new NumberIrregularLayout(pieceCount, i);
                    numberIrregularLayout.getLayoutInfo().setOrder(layoutEntry.dataItem.myOrder);
                    builtLayouts.add(numberIrregularLayout);
                }
            }
            // The stream sort is stable and keyed by IntKeyFunction(0), so layouts with equal keys
            // keep the slant, straight, irregular sequence. The reverse below then flips that
            // sequence along with the rest. For example, keys 1, 3a, 3b stay in that order after
            // sorting and come out as 3b, 3a, 1.
            layouts = (List<LayoutLayout>) builtLayouts.stream().sorted(Comparator.comparingInt(new IntKeyFunction(0))).collect(Collectors.toList());
            Collections.reverse(layouts);
        }
        return layouts;
    }
}
