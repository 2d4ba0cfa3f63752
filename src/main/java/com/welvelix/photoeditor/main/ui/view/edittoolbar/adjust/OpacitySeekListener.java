/*
 * Turns user moves on the opacity bar into an ActionConsumer applied to the current sticker UI
 * state. Touch start does nothing, and release only logs an analytics event.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import com.warkiz.tickseekbar.TickSeekBar;

import java.util.Optional;

import analytics.Analytics;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import app.editor.ActionConsumer;

public final class OpacitySeekListener implements OnSeekChangeListener {
    public final AdjustModelItem editor;

    public OpacitySeekListener(AdjustModelItem editor) {
        this.editor = editor;
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
        Analytics.getInstance().sendEvent("ACT_AdjustOpacityStkr", null);
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onSeeking(SeekParams seekBarEvent) {
        if (seekBarEvent.fromUser) {
            // Optional skips the action when uiState holds no value yet; the consumer gets the
            // event and the fixed code 2.
            Optional.ofNullable(this.editor.viewModel.uiState.getValue()).ifPresent(new ActionConsumer(seekBarEvent, 2));
        }

    }
}
