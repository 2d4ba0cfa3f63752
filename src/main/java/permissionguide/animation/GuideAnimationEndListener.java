/*
 * Plays the second half of a looping permission-guide animation once the first set from
 * GuideRestartRunnable ends. It first resets the grant view and the toggle to an unfilled grey
 * state. It then plays four steps in sequence: cross-fade the intro out and the grant view in,
 * move the hand, fill the toggle while fading the hand out, and fade the grant view out. When that
 * set ends it posts a new GuideRestartRunnable, so the two halves keep alternating.
 */
package permissionguide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class GuideAnimationEndListener extends AnimatorListenerAdapter {
    public final PermissionGuideView guideView;

    public GuideAnimationEndListener(PermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After an earlier loop the grant view's alpha is 0 from grantFadeOut, so it stays
        // transparent until grantShowAnimator raises it.
        guideView.grantView.setVisibility(View.VISIBLE);
        guideView.grantView.bringToFront();
        guideView.grantView.setTranslationY(0);
        ToggleView toggleView = guideView.toggleView;
        // Returns the toggle to an unfilled grey state and redraws it, so every loop fills it from
        // off.
        toggleView.filling = false;
        toggleView.filled = false;
        toggleView.progress = 0.0f;
        toggleView.trackPaint.setColor(0xFFB0B0B0);
        toggleView.thumbPaint.setColor(0xFF868686);
        toggleView.postInvalidate();
        guideView.rippleView.afterIntro = true;
        ValueAnimator grantShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        grantShowAnimator.setDuration(400L);
        grantShowAnimator.setInterpolator(new AccelerateInterpolator());
        grantShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // One value drives the cross-fade: at 0.25 the grant view is at alpha 0.25 and the
                // intro at 0.75.
                final float alpha = (Float) animation.getAnimatedValue();
                guideView.grantView.setAlpha(alpha);
                guideView.rippleView.setFraction(alpha);
                guideView.introView.setAlpha(1 - alpha);

            }
        });
        grantShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation1) {
                // Ends the rippling that RippleStartListener switched on in the first half.
                guideView.rippleView.rippling = false;
            }
        });

        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveAnimator.setDuration(1100L);
        moveAnimator.setInterpolator(new DecelerateInterpolator(2));
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starts from (-60dp, -40dp), where HandTranslationUpdater left the hand, and ends at
            // (16dp, -160dp). With density 2 that runs from (-120, -80) to (32, -320) px.
            final float dX = 76 * guideView.density;
            final float dY = -120 * guideView.density;
            final float dXStart = -60 * guideView.density;
            final float dYStart = -40 * guideView.density;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                guideView.handView.setTranslationX(dXStart + dX * fraction);
                guideView.handView.setTranslationY(dYStart + dY * fraction);
            }
        });

        ValueAnimator fillAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fillAnimator.setDuration(500L);
        fillAnimator.setInterpolator(new AccelerateInterpolator());
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fill = animation.getAnimatedFraction();
                guideView.toggleView.setProgress(fill);
                guideView.handView.setAlpha(1 - fill);
            }
        });
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the toggle as filling from 0 before the first progress update arrives.
                guideView.toggleView.filling = true;
                guideView.toggleView.progress = 0.0f;
            }

            @Override
            public void onAnimationEnd(Animator animation1) {
                // At the last update the hand's alpha is 1 - 1 = 0, so snapping its translation
                // back to 0 is not visible.
                guideView.toggleView.filled = true;
                guideView.handView.setTranslationX(0);
                guideView.handView.setTranslationY(0);
                guideView.grantView.setVisibility(View.VISIBLE);
            }
        });

        // Within the sequence, the 150 ms start delay counts after the fill ends.
        ObjectAnimator grantFadeOut = ObjectAnimator.ofFloat(guideView.grantView, View.ALPHA, 1f, 0f).setDuration(500);
        grantFadeOut.setStartDelay(150L);

        AnimatorSet set = new AnimatorSet();

        // The steps take 400 + 1100 + 500 + 150 + 500 = 2650 ms before the loop restarts.
        set.playSequentially(grantShowAnimator, moveAnimator, fillAnimator, grantFadeOut);
        // Posting defers the restart to a later main-thread turn instead of starting it inside
        // this set's end callback.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Loop the guide animation.
                guideView.post(new GuideRestartRunnable(guideView));
            }
        });
        set.start();
    }
}
