/*
 * Keeps a ProgressButton's progress in step with its animation. On start, progress is lowered to
 * the button's start value if it is above it. On end, the finish handler runs only if progress has
 * reached the maximum.
 */
package app.widget;

import android.animation.Animator;

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

public final class ProgressButtonAnimatorListener implements Animator.AnimatorListener {

    public final ProgressButton button;

    public ProgressButtonAnimatorListener(final ProgressButton button) {
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        final ProgressButton button = this.button;
        float startProgress = button.startProgress;
        if (startProgress < button.progress) {
            button.progress = startProgress;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final ProgressButton button = this.button;
        // The floats are compared exactly, so a final value just short of maxProgress does not run
        // the finish handler.
        if (button.progress == button.maxProgress) {
            ProgressButton.onProgressFinished(button);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
