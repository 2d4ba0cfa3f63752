/*
 * On each animator frame, asks the activity for the current offset, computed from the animation,
 * the fixed offset, the direction and the duration. The view container is then moved by the
 * negated result.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.ValueAnimator;

public final class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseEditActivity activity;
    public final int offset;
    public final boolean isUp;
    public final int duration;

    public TranslationAnimatorListener(BaseEditActivity activity, int offset, boolean isUp, int duration) {
        this.activity = activity;
        this.offset = offset;
        this.isUp = isUp;
        this.duration = duration;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float computeAnimatedOffset = activity.calculateAdjustOffset(animation, offset, isUp, duration);
        // Negated so that a positive computed offset moves the container up; a computed 40 gives
        // translationY -40.
        activity.viewContainer.setTranslationY(-computeAnimatedOffset);
    }
}
