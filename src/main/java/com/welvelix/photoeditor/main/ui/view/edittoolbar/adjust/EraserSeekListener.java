/*
 * Feeds the eraser size bar into the sticker view model. Touch start posts enabled true and
 * release posts false plus an analytics event. A user drag posts a PagingState with the progress
 * shifted by 10.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import com.warkiz.tickseekbar.TickSeekBar;

import analytics.Analytics;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import app.resource.CustomStickerViewModel;

public final class EraserSeekListener implements OnSeekChangeListener {
    public final AdjustModelItem editor;

    public EraserSeekListener(AdjustModelItem editor) {
        this.editor = editor;
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
        this.editor.viewModel.enabled.postValue(false);
        Analytics.getInstance().sendEvent("ACT_AdjustSizeEraserStkr", null);
    }

    @Override
    public void onStartTrackingTouch() {
        this.editor.viewModel.enabled.postValue(true);
    }

    @Override
    public void onSeeking(SeekParams event) {
        if (event.fromUser) {
            // Progress 0 posts 10 and progress 30 posts 40. Programmatic changes are skipped by
            // the fromUser check.
            this.editor.viewModel.paging.postValue(new CustomStickerViewModel.PagingState(true, event.progress + 10));
        }

    }
}
