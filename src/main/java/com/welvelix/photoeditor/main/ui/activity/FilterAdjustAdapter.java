/*
 * Serves filter-adjust data to the AdjustModelItem base by reading the edit activity's
 * selectedIndex, filterItems and editItems. filterItems supplies the current values and editItems
 * the original ones. The whole-list getters pass every entry through FilterCopier.copy into a new
 * list, so callers get a list separate from the activity's. A selectedIndex of -1, or one at or
 * past the list's end, yields null.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterCopier;
import photo.filter.ui.FilterEntry;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdjustAdapter extends AdjustModelItem {

    public final BaseEditActivity fragment;

    public FilterAdjustAdapter(BaseEditActivity fragment, FragmentActivity context, int mode, AdjustAdapter.AdjustTheme adjustTheme) {
        super(context, mode, adjustTheme, false);
        this.fragment = fragment;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        // Always true, so this item never blocks entering edit mode.
        return true;
    }

    @Override
    public FilterEntry getAdjustCurrentData() {
        // Unlike getCurrentData, this returns the activity's own entry from filterItems, not a
        // FilterCopier result.
        if (fragment.selectedIndex == -1 || fragment.selectedIndex >= fragment.filterItems.size()) {
            return null;
        }
        return fragment.filterItems.get(fragment.selectedIndex);
    }

    @Override
    public FilterEntry getAdjustOriginalData() {
        // The bound check uses the size of editItems, so filterItems and editItems may differ in
        // length without this getter throwing.
        if (fragment.selectedIndex == -1 || fragment.selectedIndex >= fragment.editItems.size()) {
            return null;
        }
        return fragment.editItems.get(fragment.selectedIndex);
    }

    @Override
    public List<FilterEntry> getAdjustAllCurrentData() {
        List<FilterEntry> copies = new ArrayList<>(fragment.filterItems.size());
        for (FilterEntry entry : fragment.filterItems) {
            copies.add(FilterCopier.copy(entry));
        }
        return copies;
    }

    @Override
    public List<FilterEntry> getAdjustAllOriginalData() {
        List<FilterEntry> copies = new ArrayList<>(fragment.editItems.size());
        for (FilterEntry filterEntry : fragment.editItems) {
            copies.add(FilterCopier.copy(filterEntry));
        }
        return copies;
    }

    @Override
    public FilterEntry getCurrentData() {
        // Same entry as getAdjustOriginalData, but passed through FilterCopier.copy before it is
        // returned.
        if (fragment.selectedIndex == -1 || fragment.selectedIndex >= fragment.editItems.size()) {
            return null;
        }
        return FilterCopier.copy(fragment.editItems.get(fragment.selectedIndex));
    }

    @Override
    public List<FilterEntry> getAllData() {
        List<FilterEntry> copies = new ArrayList<>();
        for (FilterEntry entry : fragment.editItems) {
            copies.add(FilterCopier.copy(entry));
        }
        return copies;
    }
}
