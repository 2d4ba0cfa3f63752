/*
 * Base for straight-edged grid layouts keyed by area count and theme index, with subclasses
 * reporting the number of available themes. Metadata from LocalLayoutRepository is fetched once in
 * the constructor under the same id that getId builds. isLocked and isHot read it and return false
 * when it is absent.
 */
package com.welvelix.photoeditor.layout.template.straight;

import android.util.Log;

import com.welvelix.photoeditor.layout.straight.StraightLayoutLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import app.floatimage.LocalLayoutInfo;
import app.floatimage.LocalLayoutRepository;

public abstract class NumberStraightLayout extends StraightLayoutLayout {
    protected static final String TAG = NumberStraightLayout.class.getSimpleName();
    //prefix of type
    public static final String TYPE_PREFIX = "straight";
    protected int count;
    protected int theme;
    protected LayoutThemeType themeType = LayoutThemeType.STRAIGHT_LAYOUT;
    protected LayoutInfo layoutInfo;
    protected LocalLayoutInfo mLocalLayoutExtraData;

    public NumberStraightLayout(int count, int theme) {
        // This runs before subclass constructors and field initializers, so getThemeCount must not
        // depend on subclass state. A theme that is too large is logged, not rejected.
        if (theme >= getThemeCount()) {
            Log.e(TAG, "NumberStraightLayout: the most theme count is " + getThemeCount()
                    + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.count = count;
        this.theme = theme;
        // For example, count 2 and theme 0 look up "straight_2_0".
        mLocalLayoutExtraData = LocalLayoutRepository.getInstance().findByGuid(TYPE_PREFIX + "_" + count + "_" + theme);

    }

    public abstract int getThemeCount();

    public int getCount() {
        return count;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String getId() {
        return TYPE_PREFIX + "_" + count + "_" + theme;
    }

    public LayoutThemeType getThemeType() {
        return themeType;
    }


    @Override
    public LayoutInfo getLayoutInfo() {
        // Created lazily once and then shared by every caller.
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo(count, theme, themeType);
        }

        return layoutInfo;
    }


    public LocalLayoutInfo getLocalLayoutExtraData() {
        return mLocalLayoutExtraData;
    }

    @Override
    public boolean isLocked() {
        // A layout with no local metadata is treated as unlocked.
        if (mLocalLayoutExtraData == null) {
            return false;
        } else {
            return mLocalLayoutExtraData.locked;
        }
    }

    @Override
    public boolean isHot() {
        if (mLocalLayoutExtraData == null) {
            return false;
        } else {
            return mLocalLayoutExtraData.hot;
        }
    }

    @Override
    public TrackInfo getTrackInfo() {
        return new TrackInfo(count, theme);
    }
}
