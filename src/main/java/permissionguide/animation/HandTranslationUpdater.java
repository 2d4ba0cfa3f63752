/*
 * Slides the hand from its origin to (-60dp, -40dp) by scaling the offsets with the interpolated
 * fraction. At fraction 0.5 and density 2, the hand sits at (-60, -40) px. Density is read once,
 * at construction.
 */
package permissionguide.animation;

import android.animation.ValueAnimator;

/**
 * Updates hand image x,y translation.
 */
public final class HandTranslationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideView guideView;
    public final float dY;
    public final float dX;

    public HandTranslationUpdater(PermissionGuideView guideView) {
        this.guideView = guideView;
        dX = -60 * guideView.density;
        dY = -40 * guideView.density;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        guideView.handView.setTranslationX(dX * fraction);
        guideView.handView.setTranslationY(dY * fraction);
    }
}
