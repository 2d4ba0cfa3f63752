/*
 * Animation end callback that records in the recycled photo preview activity that its title bar is
 * hidden and that no animation is running any more.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.RecycledPhotoPreviewActivity;

public final class PreviewAnimEndResetListener extends AnimatorListenerAdapter {

    public final RecycledPhotoPreviewActivity activity;

    public PreviewAnimEndResetListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.isBarShown = false;
        this.activity.isAnimating = false;
    }
}
