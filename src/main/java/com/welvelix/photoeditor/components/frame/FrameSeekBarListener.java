package com.welvelix.photoeditor.components.frame;

import com.warkiz.tickseekbar.TickSeekBar;

import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;

public final class FrameSeekBarListener implements OnSeekChangeListener {

    public final FrameModelItem modelItem;

    public FrameSeekBarListener(FrameModelItem modelItem) {
        this.modelItem = modelItem;
    }

    @Override
    public final void onStartTrackingTouch() {
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onSeeking(SeekParams event) {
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
