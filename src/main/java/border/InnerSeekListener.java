package border;

import com.warkiz.tickseekbar.TickSeekBar;

import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;

/**
 * Forwards inner slider events to the tool view's item listener. The listener is read on each
 * event, so one set after construction still gets them.
 */
public final class InnerSeekListener implements OnSeekChangeListener {
    public final BorderToolView toolView;

    public InnerSeekListener(BorderToolView view) {
        this.toolView = view;
    }

    @Override
    public final void onStartTrackingTouch() {
        BorderToolView.BorderItemListener itemListener = this.toolView.listener;
        if (itemListener != null) {
            itemListener.onSeekStart();
        }

    }

    @Override
    public final void onSeeking(SeekParams event) {
        BorderToolView.BorderItemListener itemListener = this.toolView.listener;
        if (itemListener != null) {
            itemListener.onInnerProgressChanged(event.seekBar, event.progress, event.fromUser);
        }

    }

    /**
     * Left empty, so seek stop is not passed on to the item listener.
     */
    @Override
    public final void onSeekStop() {
    }
}
