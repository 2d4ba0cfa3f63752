/*
 * Builds and stops view animations: it turns off RecyclerView item animations, stops an animator,
 * and creates two animators that repeat forever, a tilted sweep along X and a pulsing scale. The
 * created animators are returned unstarted, so callers start them and later pass them to
 * cancelAnimator.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public final class AnimatorUtils {

    /**
     * A null RecyclerView returns early. Setting every duration to zero and disabling change
     * animations makes adapter updates appear at once, without the change crossfade. The last cast
     * needs the item animator to be a SimpleItemAnimator.
     */
    public static void resetItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Does nothing for null. Otherwise it pauses and then cancels, which ends the infinite repeat
     * set by the create methods.
     */
    public static void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.pause();
            animator.cancel();
        }
    }

    /**
     * The 15-degree tilt is applied at once, not animated. translationX runs from 100 px left of
     * the start to 100 px past lineWidth, so lineWidth 500 sweeps from -100 to 600 each second. It
     * restarts forever and slows near the end.
     */
    public static ObjectAnimator createTranslateAnimator(final int lineWidth, View view) {
        view.setRotation(15);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                -100, lineWidth + 100);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    @NonNull
    public static ObjectAnimator createScaleAnimator(View view, float point1F, float point2F) {
        // Each axis runs 1 to its target and back to 1 within one cycle. For example, point1F 1.2
        // widens the view by 20% and returns it each second.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, point1F, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, point2F, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE plays every other repeat backwards. The keyframes are symmetric, so the visible
        // pulse is the same.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

}
