/*
 * Sets the ripple view's rippling flag when the highlight fade-in starts.
 * GuideAnimationEndListener clears it after the grant view has faded in.
 */
package permissionguide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RippleStartListener extends AnimatorListenerAdapter {
    public final PermissionGuideView guideView;

    public RippleStartListener(PermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        guideView.rippleView.rippling = true;
    }
}
