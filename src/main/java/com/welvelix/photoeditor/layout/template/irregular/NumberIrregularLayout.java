/*
 * Wraps one server-provided irregular layout entry, chosen from LayoutManager by area count and
 * theme index, as a layout object. The constructor caches the entry, and the lock and hot flags
 * read it. layout() looks the entry up again and adds it as an area. The id, LayoutInfo and
 * TrackInfo all come from count and theme.
 */
package com.welvelix.photoeditor.layout.template.irregular;

import androidx.annotation.Nullable;

import com.welvelix.photoeditor.layout.irregular.IrregularLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.util.ArrayList;

import app.floatimage.LayoutEntry;
import app.floatimage.LayoutManager;

public class NumberIrregularLayout extends IrregularLayout {
    static final String TAG = NumberIrregularLayout.class.getSimpleName();
    protected int count;
    protected int theme;
    protected LayoutThemeType themeType = LayoutThemeType.IRREGULAR_LAYOUT;
    protected LayoutInfo layoutInfo;
    protected LayoutEntry mServerLayoutExtraData;

    public NumberIrregularLayout(int count, int theme) {
        this.count = count;
        this.theme = theme;

        ArrayList<LayoutEntry> layoutDatas = LayoutManager
                .getInstance()
                .findLayoutsMatchingCount(count);
        // Only an empty list is guarded here; theme must be below the list size, or get throws
        // IndexOutOfBoundsException. When the list is empty, mServerLayoutExtraData stays null and
        // isLocked and isHot report false.
        if (layoutDatas.size() > 0) {
            mServerLayoutExtraData = layoutDatas.get(theme);
        }
    }

    @Override
    public void layout() {
        // Queries the manager again instead of using the cached entry, so the area reflects the
        // manager's current list; with no entries, no area is added.
        ArrayList<LayoutEntry> layoutDatas = LayoutManager.getInstance().findLayoutsMatchingCount(count);
        if (layoutDatas.size() == 0) {
            return;
        }

        addArea(LayoutManager
                .getInstance()
                .findLayoutsMatchingCount(count)
                .get(theme));
    }

    public int getCount() {
        return count;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String getId() {
        // For example, count 4 and theme 2 give "irregular_4_2".
        return "irregular_" + count + "_" + theme;
    }

    public LayoutThemeType getThemeType() {
        return themeType;
    }

    @Override
    public LayoutInfo getLayoutInfo() {
        // Created once on first use, so the order the factory sets on it stays in place for later
        // callers.
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo(count, theme, themeType);
        }

        return layoutInfo;
    }

    @Override
    @Nullable
    public LayoutEntry getServerLayoutExtraData() {
        return mServerLayoutExtraData;
    }

    @Override
    public boolean isLocked() {
        if (mServerLayoutExtraData == null) {
            return false;
        }
        SourceItem mFilterSourceEntry = mServerLayoutExtraData.dataItem;
        if (null != mFilterSourceEntry) {
            return mFilterSourceEntry.isLocked();
        }
        return false;
    }


    @Override
    public boolean isHot() {
        if (mServerLayoutExtraData == null) {
            return false;
        }
        LayoutDataItem dataItem = mServerLayoutExtraData.dataItem;
        if (null != dataItem) {
            return dataItem.isHot;
        }
        return false;
    }

    @Override
    public TrackInfo getTrackInfo() {
        return new TrackInfo(count, theme);
    }


}
