/*
 * Builds one list of hot layouts. For every piece count from 1 to 16 it pulls layouts from three
 * sources: IrregularLayoutFactory, the DataHelper slant layouts and the AppConfig straight
 * layouts. It keeps those whose isHot is true, in the order they were gathered, and cuts the
 * result to a fixed length. A new raw ArrayList of LayoutLayout is built on each call.
 */
package app.floatimage;

import app.helper.DataHelper;

import app.config.AppConfig;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.irregular.IrregularLayoutFactory;

import java.util.ArrayList;
import java.util.List;

public final class HotLayoutCollector {
    // Collects at most 12 hot layouts over piece counts 1 to 16.
    public static ArrayList collectHotLayouts() {
        ArrayList<LayoutLayout> candidates = new ArrayList<>();
        ArrayList<LayoutLayout> hotLayouts = new ArrayList<>();
        // All candidates are gathered before filtering, in ascending count. For each count the
        // order is irregular, then slant, then straight layouts.
        for (int pieceCount = 1; pieceCount < 17; pieceCount++) {
            List<LayoutLayout> irregularLayouts = IrregularLayoutFactory.createLayouts(pieceCount);
            ArrayList slantLayouts = DataHelper.getSlantLayouts(pieceCount);
            ArrayList straightLayouts = AppConfig.getStraightLayouts(pieceCount);
            candidates.addAll(irregularLayouts);
            candidates.addAll(slantLayouts);
            candidates.addAll(straightLayouts);
        }
        for (int i = 0; i < candidates.size(); i++) {
            LayoutLayout layoutLayout = candidates.get(i);
            if (layoutLayout.isHot()) {
                hotLayouts.add(layoutLayout);
            }
        }
        ArrayList<LayoutLayout> firstHotLayouts = new ArrayList<>();
        // With more than twelve hot layouts the first twelve are copied into a new list; otherwise
        // the filtered list itself is returned, which is empty when none are hot.
        if (hotLayouts.size() > 12) {
            for (int i = 0; i < 12; i++) {
                firstHotLayouts.add(hotLayouts.get(i));
            }
            return firstHotLayouts;
        }
        return hotLayouts;
    }
}
