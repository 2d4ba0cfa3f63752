/*
 * Passes the animator's Integer value to the ripple view's highlight alpha. GuideRestartRunnable
 * animates that value from 0 to 255 over 250 ms.
 */
package permissionguide.animation;

import android.animation.ValueAnimator;

/**
 * Updates the ripple view's highlight alpha.
 */
public final class RippleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideView view;


    public RippleAlphaUpdater(PermissionGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator such as ValueAnimator.ofInt; a float animator would throw
        // ClassCastException.
        final Integer alpha = (Integer) animation.getAnimatedValue();
        view.rippleView.setHlAlpha(alpha);
    }
}
