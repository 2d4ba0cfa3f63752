package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ShadowSeekListener implements vg.c {

    public final ShadowBorderToolBar owner;

    public ShadowSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void a(TickSeekBar seekBar) {
    }

    @Override
    public void b() {
    }

    /**
     * Shows event.b in the shadow label and passes it on as frame spacing. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void c(vg.d event) {
        if (owner.frameListener != null) {
            if (owner.shadowValueText != null) {
                owner.shadowValueText.setText(String.valueOf(event.b));
            }

            ((FrameProgressListener) owner.frameListener).onFrameSpacingChanged(event.b);
        }
    }
}
