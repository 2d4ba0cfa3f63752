/*
 * A FilterModelItem that passes all six data getters through to the owning AdjustModelItem. The
 * filter view and the adjust editor therefore read one shared state, and a change on the owner's
 * side is seen on the next call. getIfCanEnterEdit is fixed to false, so this item never offers an
 * edit mode.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import android.content.Context;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import photo.filter.ui.FilterEntry;

import java.util.List;

/**
 * Filter item that reads all of its current and original data from the owning AdjustModelItem
 * instead of keeping its own.
 */
class AdjustModelItem$4 extends FilterModelItem {

    /**
     * The owner supplies every data getter below, so it must be able to answer those calls once
     * this item is in use.
     */
    public final AdjustModelItem owner;

    public AdjustModelItem$4(AdjustModelItem owner, boolean hasOriginalIcon, Context context, FilterModelItem.FilterBitmapType type) {
        super(hasOriginalIcon, context, type);
        this.owner = owner;
    }

    @Override
    public final List<FilterEntry> getAdjustAllCurrentData() {
        return owner.getAdjustAllCurrentData();
    }

    @Override
    public final List<FilterEntry> getAdjustAllOriginalData() {
        return owner.getAdjustAllOriginalData();
    }

    @Override
    public final FilterEntry getAdjustCurrentData() {
        return owner.getAdjustCurrentData();
    }

    @Override
    public final FilterEntry getAdjustOriginalData() {
        return owner.getAdjustOriginalData();
    }

    @Override
    public final List<FilterEntry> getAllData() {
        return owner.getAllData();
    }

    @Override
    public final FilterEntry getCurrentData() {
        return owner.getCurrentData();
    }

    @Override
    public final boolean getIfCanEnterEdit() {
        return false;
    }
}
