package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.TickSeekBar;

import seekbar.SeekBarEvent;
import seekbar.SeekBarListener;

public final class BorderSeekListener implements SeekBarListener {

    public final ShadowBorderToolBar owner;

    public BorderSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekStart(TickSeekBar seekBar) {
    }

    @Override
    public void onSeekStop() {
    }

    /**
     * Shows event.progress in the border label and passes it on as frame padding. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void onProgressChanged(SeekBarEvent event) {
        if (owner.frameListener != null) {
            if (owner.borderValueText != null) {
                owner.borderValueText.setText(String.valueOf(event.progress));
            }
            ((FrameProgressListener) owner.frameListener).onFramePaddingChanged(event.progress);
        }
    }
}
