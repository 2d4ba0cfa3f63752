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
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        // All candidates are gathered before filtering, in ascending count. For each count the
        // order is irregular, then slant, then straight layouts.
        for (int i = 1; i < 17; i++) {
            List<LayoutLayout> createLayouts = IrregularLayoutFactory.createLayouts(i);
            ArrayList createSlantLayouts = DataHelper.getSlantLayouts(i);
            ArrayList otherLayouts = AppConfig.getStraightLayouts(i);
            arrayList.addAll(createLayouts);
            arrayList.addAll(createSlantLayouts);
            arrayList.addAll(otherLayouts);
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            LayoutLayout layoutLayout = (LayoutLayout) arrayList.get(i2);
            if (layoutLayout.isHot()) {
                arrayList2.add(layoutLayout);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        // The first 12 hot layouts in that order are kept, so lower counts take the slots. With 12
        // or fewer, the filtered list itself is returned.
        if (arrayList2.size() > 12) {
            for (int i3 = 0; i3 < 12; i3++) {
                arrayList3.add((LayoutLayout) arrayList2.get(i3));
            }
            return arrayList3;
        }
        return arrayList2;
    }
}
