/*
 * Animation end callback that records in the recycled photo preview activity that its title bar is
 * shown and that no animation is running any more.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.RecycledPhotoPreviewActivity;

public final class PreviewAnimEndShowListener extends AnimatorListenerAdapter {

    public final RecycledPhotoPreviewActivity activity;

    public PreviewAnimEndShowListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.isBarShown = true;
        this.activity.isAnimating = false;
    }
}
