/*
 * Adjust tool bar item of type ADJUST_STICKER that holds no filter entries. Each data getter
 * returns null, and the item reports that editing cannot be entered. It only supplies the tool bar
 * type and the arguments for the AdjustModelItem constructor.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;

import java.util.List;

import photo.filter.ui.FilterEntry;

public final class EmptyAdjustStickerToolBar extends AdjustModelItem {
    public EmptyAdjustStickerToolBar(FragmentActivity fragmentActivity, AdjustAdapter.AdjustTheme adjustTheme) {
        super(fragmentActivity, 2, adjustTheme, false);
    }

    /**
     * All six data getters return null, so any caller that reads the current, original or full
     * data of this item must handle null.
     */
    @Override
    public final List<FilterEntry> getAdjustAllCurrentData() {
        return null;
    }

    @Override
    public final List<FilterEntry> getAdjustAllOriginalData() {
        return null;
    }

    @Nullable
    @Override
    public final FilterEntry getAdjustCurrentData() {
        return null;
    }

    @Override
    public final FilterEntry getAdjustOriginalData() {
        return null;
    }

    @Override
    public final List<FilterEntry> getAllData() {
        return null;
    }

    @Override
    public final FilterEntry getCurrentData() {
        return null;
    }

    @Override
    public final EditToolBarType getToolBarType() {
        return EditToolBarType.ADJUST_STICKER;
    }

    /**
     * Always false: unlike items backed by filter data, this item never offers an edit state.
     */
    @Override
    public final boolean getIfCanEnterEdit() {
        return false;
    }
}
