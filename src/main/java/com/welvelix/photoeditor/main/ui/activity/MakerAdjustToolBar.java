/*
 * Feeds filter entries from the maker screen's floating image into the shared adjust toolbar base
 * class, and turns off entering edit. Single-entry getters pass one entry through
 * FilterCopier.copy. The list getters copy each entry into a new ArrayList, so the toolbar never
 * receives the holder's own list object.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import photo.filter.ui.FilterEntry;
import app.floatimage.FloatImageView;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * Adjust toolbar for the maker layout screen. All data comes from activity.floatImageView, and
 * every getter returns null while that holder is null.
 */
public final class MakerAdjustToolBar extends AdjustModelItem {

    /**
     * Read again on every getter call, so a floatImageView that is set or cleared later is picked
     * up.
     */
    public final MakerLayoutActivity activity;

    public MakerAdjustToolBar(MakerLayoutActivity activity,
                              FragmentActivity fragmentActivity,
                              AdjustAdapter.AdjustTheme adjustTheme) {
        super(fragmentActivity, 2,adjustTheme, true);
        this.activity = activity;
    }
    @Override
    public final boolean getIfCanEnterEdit() {
        // Always false, whatever the image state.
        return false;
    }

    @Nullable
    @Override
    public final FilterEntry getAdjustCurrentData() {
        // Two checks: no holder, or a holder with no current entry, both give null instead of a
        // copy.
        FloatImageView localLayoutHolder = this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        FilterEntry currentData = localLayoutHolder.getCurrentData();
        if (currentData == null) {
            return null;
        }
        return FilterCopier.copy(currentData);
    }

    @Override
    public final FilterEntry getAdjustOriginalData() {
        // Same two null checks as above, applied to the holder's original entry.
        FloatImageView localLayoutHolder = this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        FilterEntry originalData = localLayoutHolder.getOriginalData();
        if (originalData == null) {
            return null;
        }
        return FilterCopier.copy(originalData);
    }

    @Override
    public final FilterEntry getCurrentData() {
        FloatImageView localLayoutHolder = this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        FilterEntry originalData = localLayoutHolder.getOriginalData();
        if (originalData == null) {
            return null;
        }
        return FilterCopier.copy(originalData);
    }

    @Override
    public final List<FilterEntry> getAdjustAllCurrentData() {
        FloatImageView localLayoutHolder =  this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        // An empty holder list gives an empty ArrayList, not null; only a missing holder gives
        // null.
        List<FilterEntry> adjustAllData = new ArrayList<>();
        // The holder's order is kept, one copied entry per element.
        for (FilterEntry filterEntry : this.activity.floatImageView.getDataCurrentList()) {
            adjustAllData.add(FilterCopier.copy(filterEntry));
        }
        return adjustAllData;
    }

    @Override
    public final List<FilterEntry> getAdjustAllOriginalData() {
        FloatImageView localLayoutHolder =  this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        List<FilterEntry> adjustAllData = new ArrayList<>();
        // Same shape as the current-list getter, but over the holder's original list.
        for (FilterEntry filterEntry : this.activity.floatImageView.getDataOriginalList()) {
            adjustAllData.add(FilterCopier.copy(filterEntry));
        }
        return adjustAllData;
    }

    @Override
    public final List<FilterEntry> getAllData() {
        FloatImageView localLayoutHolder =  this.activity.floatImageView;
        if (localLayoutHolder == null) {
            return null;
        }
        List<FilterEntry> adjustAllData = new ArrayList<>();
        // Built from the holder's original list, entry by entry, in its order.
        for (FilterEntry filterEntry : this.activity.floatImageView.getDataOriginalList()) {
            adjustAllData.add(FilterCopier.copy(filterEntry));
        }
        return adjustAllData;
    }
}
