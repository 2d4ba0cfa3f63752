/*
 * Animator listener for the landing screen. When the animation ends, it creates a Handler on the
 * current thread's Looper and posts an ActionRunnable, built from this listener with code 14, to
 * run 2000 ms later.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import app.ads2.ActionRunnable;

public final class LandingAnimationListener
extends AnimatorListenerAdapter {
    public final LandingActivity activity;

    public LandingAnimationListener(LandingActivity landingActivity) {
        this.activity = landingActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        new Handler().postDelayed(new ActionRunnable(this, 14), 2000L);
    }
}
