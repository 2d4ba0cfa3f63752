package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ShadowSeekListener implements OnSeekChangeListener {

    public final ShadowBorderToolBar owner;

    public ShadowSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch() {
    }

    /**
     * Shows event.progress in the shadow label and passes it on as frame spacing. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void onSeeking(SeekParams event) {
        if (owner.frameListener != null) {
            if (owner.shadowValueText != null) {
                owner.shadowValueText.setText(String.valueOf(event.progress));
            }

            ((FrameProgressListener) owner.frameListener).onFrameSpacingChanged(event.progress);
        }
    }
}
