/*
 * Hides the album list only once the animation has ended, so the list stays visible while the
 * animation runs; GONE also takes it out of layout.
 */
package app.photopicker.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final PhotosSelectorActivity activity;

    public HideAnimationListener(final PhotosSelectorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        activity.albumListView.setVisibility(View.GONE);
    }
}
