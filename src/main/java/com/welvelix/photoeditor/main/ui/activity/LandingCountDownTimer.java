/*
 * Countdown that leaves the landing screen by hiding its loading view and starting the main
 * activity. It runs for 2000 ms and ticks every 500 ms. On the first tick where the remote config
 * version id parses to a positive integer, it cancels itself and leaves early, so onFinish does
 * not navigate a second time.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;
import android.os.CountDownTimer;

import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;

public final class LandingCountDownTimer
extends CountDownTimer {
    public final LandingAnimationListener listener;

    public LandingCountDownTimer(LandingAnimationListener landingAnimationListener) {
        super(2000L, 500L);
        this.listener = landingAnimationListener;
    }

    @Override
    public final void onFinish() {
        // Reached only when no tick found a positive version id within the two seconds. In that
        // case the screen is left with the same two steps as the early exit.
        this.listener.activity.loadingView.setVisibility(View.GONE);
        this.listener.activity.startMainActivityAndFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger2 logger2 = LandingActivity.LOG4;
        // A version id that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException here.
        String versionId = RemoteConfigInstance.getInstance().getVersionId();
        // Stop waiting as soon as a remote config version is available
        if (versionId != null && Integer.parseInt(versionId) > 0) {
            this.cancel();
            LandingActivity landingActivity = this.listener.activity;
            landingActivity.loadingView.setVisibility(View.GONE);
            landingActivity.startMainActivityAndFinish();
        }
    }
}
