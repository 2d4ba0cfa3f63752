/*
 * Connects a tick seek bar to one FilterModelItem: touching the bar cancels the item's pending
 * tasks, and releasing it applies the final progress.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;

import com.warkiz.tickseekbar.TickSeekBar;

public final class FilterItemSeekListener implements OnSeekChangeListener {

    public final FilterModelItem filterItem;
    public FilterItemSeekListener(FilterModelItem filterItem) {
        this.filterItem = filterItem;
    }


    @Override
    public void onSeeking(SeekParams event) {

    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
        // Nothing is applied while dragging; the filter is applied once, with the value at
        // release.
        final int progress = seekBar.getProgress();
        filterItem.applyFilterProgress(progress);
    }

    @Override
    public void onStartTrackingTouch() {
        filterItem.cancelProgressTask();
        filterItem.cancelAdjustTask();
    }
}
