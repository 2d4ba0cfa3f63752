package frame;

import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.warkiz.tickseekbar.TickSeekBar;

public final class BorderSeekListener implements vg.c {

    public final ShadowBorderToolBar owner;

    public BorderSeekListener(ShadowBorderToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void a(TickSeekBar seekBar) {
    }

    @Override
    public void b() {
    }

    /**
     * Shows event.b in the border label and passes it on as frame padding. Nothing happens without
     * a frame listener, which must be a FrameProgressListener.
     */
    @Override
    public void c(vg.d event) {
        if (owner.frameListener != null) {
            if (owner.borderValueText != null) {
                owner.borderValueText.setText(String.valueOf(event.b));
            }
            ((FrameProgressListener) owner.frameListener).onFramePaddingChanged(event.b);
        }
    }
}
