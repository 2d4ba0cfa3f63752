/*
 * Shows the MIUI guide fragment's lock icon once the panel's slide-up animation ends, then posts
 * the fragment's showLockIconRunnable on the panel view after 3000 ms, which starts the slide-down
 * animation again.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class MiuiLockIconAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiAntiKilledGuideDialogFragment fragment;

    public MiuiLockIconAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiAntiKilledGuideDialogFragment miuiAntiKilledGuideDialogFragment) {
        fragment = miuiAntiKilledGuideDialogFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.lockIconView.setVisibility(View.VISIBLE);
        // The delay runs on the panel view, so the fragment's onStop must remove this same
        // runnable from panelView to stop the loop.
        fragment.panelView.postDelayed(fragment.showLockIconRunnable, 3000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
