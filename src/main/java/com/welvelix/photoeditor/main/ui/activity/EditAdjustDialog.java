/*
 * Feeds an adjust model item with filter data from the MakerEditActivity's float image view. The
 * item asks for single entries or whole lists, in either their original or current state. Each
 * entry is handed out through FilterCopier.copy rather than directly. Every getter returns null
 * while the activity has no float image view.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterCopier;

import photo.filter.ui.FilterEntry;

import java.util.ArrayList;
import java.util.List;

public final class EditAdjustDialog extends AdjustModelItem {
    public final MakerEditActivity activity;

    public EditAdjustDialog(MakerEditActivity activity, FragmentActivity context, AdjustAdapter.AdjustTheme theme) {
        super(context, 2, theme, true);
        this.activity = activity;
    }

    @Override
    public FilterEntry getCurrentData() {
        if (activity.floatImageView == null) {
            return null;
        }
        // A view holding no original entry gives null rather than a copy.
        FilterEntry itemAt = activity.floatImageView.getOriginalData();
        if (itemAt == null) {
            return null;
        }
        FilterEntry copy = FilterCopier.copy(itemAt);
        return copy;
    }

    @Override
    public List<FilterEntry> getAllData() {
        if (activity.floatImageView == null) {
            return null;
        }
        // An empty source list gives an empty list, which differs from the null returned when
        // there is no float image view.
        List<FilterEntry> filterDataList = new ArrayList<>();
        for (FilterEntry filterData : activity.floatImageView.getDataOriginalList()) {
            filterDataList.add(FilterCopier.copy(filterData));
        }
        return filterDataList;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    @Nullable
    public FilterEntry getAdjustCurrentData() {
        if (activity.floatImageView == null) {
            return null;
        }
        FilterEntry itemAt = activity.floatImageView.getCurrentData();
        if (itemAt == null) {
            return null;
        }
        FilterEntry copy = FilterCopier.copy(itemAt);
        return copy;
    }

    @Override
    public List<FilterEntry> getAdjustAllCurrentData() {
        if (activity.floatImageView == null) {
            return null;
        }
        List<FilterEntry> filterDataList = new ArrayList<>();
        // Reads the view's current list, as opposed to the original list used by getAllData and
        // getAdjustAllOriginalData.
        for (FilterEntry filterData : activity.floatImageView.getDataCurrentList()) {
            filterDataList.add(FilterCopier.copy(filterData));
        }
        return filterDataList;
    }

    @Override
    public FilterEntry getAdjustOriginalData() {
        if (activity.floatImageView == null) {
            return null;
        }
        FilterEntry itemAt = activity.floatImageView.getOriginalData();
        if (itemAt == null) {
            return null;
        }
        FilterEntry copy = FilterCopier.copy(itemAt);
        return copy;
    }

    @Override
    public List<FilterEntry> getAdjustAllOriginalData() {
        if (activity.floatImageView == null) {
            return null;
        }
        List<FilterEntry> filterDataList = new ArrayList<>();
        for (FilterEntry filterData : activity.floatImageView.getDataOriginalList()) {
            filterDataList.add(FilterCopier.copy(filterData));
        }
        return filterDataList;
    }
}
