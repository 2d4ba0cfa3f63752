package com.welvelix.photoeditor.components.frame;

import com.warkiz.tickseekbar.TickSeekBar;

import seekbar.SeekBarEvent;
import seekbar.SeekBarListener;

public final class FrameSeekBarListener implements SeekBarListener {

    public final FrameModelItem modelItem;

    public FrameSeekBarListener(FrameModelItem modelItem) {
        this.modelItem = modelItem;
    }

    @Override
    public final void onStartTracking(TickSeekBar tickSeekBar) {
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onSeeking(SeekBarEvent event) {
        // Programmatic progress changes are ignored, so setting the bar from code doesn't reach
        // the listener. With no listener set, the change is dropped.
        if (!event.fromUser) {
            return;
        }
        FrameModelItem.OnFrameModeItemListener listener = modelItem.listener;
        if (listener != null) {
            int progress = event.progress;
            listener.onProgressChanged(progress);
        }
    }
}
