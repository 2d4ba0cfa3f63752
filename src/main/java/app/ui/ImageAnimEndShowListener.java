/*
 * Animation end callback that records in the image viewer activity that its bar is now shown and
 * that no animation is running, so another toggle may start.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class ImageAnimEndShowListener extends AnimatorListenerAdapter {

    public final AlvaVelImageViewActivity activity;

    public ImageAnimEndShowListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.isBarShown = true;
        this.activity.isAnimating = false;
    }
}
