/*
 * Copies the animator's float value to the hand image's alpha. GuideRestartRunnable drives it from
 * 0 to 1, so the hand fades in.
 */
package permissionguide.animation;

import android.animation.ValueAnimator;

public final class HandAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideView guideView;

    public HandAlphaUpdater(PermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        guideView.handView.setAlpha(alpha);
    }
}
