package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.TickSeekBar;

import seekbar.SeekBarEvent;
import seekbar.SeekBarListener;

public final class ShadowSeekListener implements SeekBarListener {

    public final ShadowBorderToolBar owner;

    public ShadowSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekStart(TickSeekBar seekBar) {
    }

    @Override
    public void onSeekStop() {
    }

    /**
     * Shows event.progress in the shadow label and passes it on as frame spacing. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void onProgressChanged(SeekBarEvent event) {
        if (owner.frameListener != null) {
            if (owner.shadowValueText != null) {
                owner.shadowValueText.setText(String.valueOf(event.progress));
            }

            ((FrameProgressListener) owner.frameListener).onFrameSpacingChanged(event.progress);
        }
    }
}
