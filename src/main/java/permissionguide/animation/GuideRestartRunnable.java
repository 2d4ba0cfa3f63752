/*
 * Starts the first half of the guide loop. It checks ready and cancels any set stored on the guide
 * view. It then makes the intro opaque and the hand invisible, and plays in sequence a ripple
 * highlight fade-in (0 to 255 over 250 ms), a hand fade-in (400 ms) and a hand slide (1000 ms).
 * GuideAnimationEndListener on that set runs the second half, which posts this runnable again.
 */
package permissionguide.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * The restart animation runnable.
 */
public final class GuideRestartRunnable implements Runnable {
    public final PermissionGuideView guideView;

    public GuideRestartRunnable(PermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void run() {
        PermissionGuideView guideView = this.guideView;
        // When the view is not ready, nothing starts and the loop stops here.
        if (!guideView.ready) {
            return;
        }

        if (guideView.animatorSet != null) {
            // Listeners are removed before cancel because cancel notifies onAnimationEnd.
            // Otherwise GuideAnimationEndListener would start an overlapping second half.
            guideView.animatorSet.removeAllListeners();
            guideView.animatorSet.cancel();
            guideView.animatorSet = null;
        }

        guideView.introView.setAlpha(1.0f);
        guideView.handView.setAlpha(0.0f);

        ValueAnimator handFadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        handFadeInAnimator.setDuration(400L);
        handFadeInAnimator.addUpdateListener(new HandAlphaUpdater(guideView));

        ValueAnimator rippleFadeInAnimator = ValueAnimator.ofInt(0, 255);
        rippleFadeInAnimator.setDuration(250L);
        rippleFadeInAnimator.addUpdateListener(new RippleAlphaUpdater(guideView));
        rippleFadeInAnimator.addListener(new RippleStartListener(guideView));

        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        translateAnimator.setDuration(1000);
        translateAnimator.setInterpolator(new DecelerateInterpolator(2));
        translateAnimator.addUpdateListener(new HandTranslationUpdater(guideView));


        guideView.animatorSet = new AnimatorSet();
        guideView.animatorSet.playSequentially(rippleFadeInAnimator, handFadeInAnimator, translateAnimator);
        guideView.animatorSet.addListener(new GuideAnimationEndListener(guideView));
        guideView.animatorSet.start();
    }
}
