/*
 * Touch listener that fades out the image viewer activity's overlay on any touch. It returns true,
 * which consumes the event so it does not reach the views underneath.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class ImageTouchListener implements View.OnTouchListener {

    public final AlvaVelImageViewActivity activity;

    public ImageTouchListener(AlvaVelImageViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Reading the static field triggers class initialization
        int classInit = AlvaVelImageViewActivity.ZERO;
        this.activity.fadeOutOverlay();
        return true;
    }

}
