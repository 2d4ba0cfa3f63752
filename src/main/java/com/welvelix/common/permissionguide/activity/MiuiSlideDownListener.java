/*
 * Drives the slide-down half of the guide animation: it hides the lock icon as each slide-down
 * starts, and when it ends it starts the fragment's slide-up animation on the panel.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to the slide-down animation. Each cycle starts with the lock icon hidden; when the
 * panel is down, it slides back up, and MiuiLockIconAnimationListener shows the lock icon.
 */
public final class MiuiSlideDownListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiAntiKilledGuideDialogFragment fragment;

    public MiuiSlideDownListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiAntiKilledGuideDialogFragment miuiAntiKilledGuideDialogFragment) {
        fragment = miuiAntiKilledGuideDialogFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The fragment's views must exist while the animation runs, since every callback reads
        // them.
        fragment.lockIconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.panelView.startAnimation(fragment.animationSlideUp);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
