package border;

import com.warkiz.tickseekbar.TickSeekBar;

import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;

/**
 * Forwards outer slider events to the tool view's item listener. The listener is read on each
 * event, so one set after construction still gets them.
 */
public final class OuterSeekListener implements OnSeekChangeListener {

    public final BorderToolView toolView;

    public OuterSeekListener(BorderToolView view) {
        this.toolView = view;
    }

    @Override
    public final void onStartTrackingTouch() {
        BorderToolView.BorderItemListener itemlistener = this.toolView.listener;
        if (itemlistener != null) {
            itemlistener.onSeekStart();
        }
    }

    @Override
    public final void onSeeking(SeekParams event) {
        BorderToolView.BorderItemListener itemlistener = this.toolView.listener;
        if (itemlistener != null) {
            itemlistener.onOuterProgressChanged(event.seekBar, event.progress, event.fromUser);
        }
    }

    /**
     * Left empty, so seek stop is not passed on to the item listener.
     */
    @Override
    public final void onSeekStop() {
    }
}
