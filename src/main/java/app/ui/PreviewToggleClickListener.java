/*
 * Toggles the recycled photo preview's title bar on click by sliding it vertically over 300 ms
 * with an accelerate-decelerate curve. A shown bar moves up by its own height, and a hidden bar
 * moves back to a translation of zero. The matching end listener then sets isBarShown and clears
 * isAnimating.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.RecycledPhotoPreviewActivity;

public final class PreviewToggleClickListener implements View.OnClickListener {

    public final RecycledPhotoPreviewActivity activity;

    public PreviewToggleClickListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecycledPhotoPreviewActivity activity = this.activity;
        // Clicks that arrive during a slide are ignored, so isBarShown changes only once per
        // finished animation.
        if (!this.activity.isAnimating) {
            this.activity.isAnimating = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            if (activity.isBarShown) {
                // For a bar 120 px tall, the translation runs from 0 to -120, which places it
                // fully above its resting position.
                animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(activity.titleBarView, View.TRANSLATION_Y, new float[]{0.0F, (float) (-activity.titleBarView.getHeight())})});
                animatorSet.addListener(new PreviewAnimEndResetListener(activity));
            } else {
                // Only an end value is given, so the animator starts from the bar's current
                // translation.
                animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(activity.titleBarView, View.TRANSLATION_Y, new float[]{0.0F})});
                animatorSet.addListener(new PreviewAnimEndShowListener(activity));
            }

            animatorSet.start();
        }

    }
}
