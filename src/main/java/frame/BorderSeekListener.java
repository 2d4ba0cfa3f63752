package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

public final class BorderSeekListener implements OnSeekChangeListener {

    public final ShadowBorderToolBar owner;

    public BorderSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch() {
    }

    /**
     * Shows event.progress in the border label and passes it on as frame padding. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void onSeeking(SeekParams event) {
        if (owner.frameListener != null) {
            if (owner.borderValueText != null) {
                owner.borderValueText.setText(String.valueOf(event.progress));
            }
            ((FrameProgressListener) owner.frameListener).onFramePaddingChanged(event.progress);
        }
    }
}
