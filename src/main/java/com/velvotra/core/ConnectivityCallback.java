/*
 * Posts ActionRunnable(this, 0) to the main looper each time a network becomes available, keeping
 * its AdManager in a public field.
 */
package com.velvotra.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.ads2.ActionRunnable;

/**
 * When the network comes back, resumes ad loading on the main thread (ActionRunnable kind 0).
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final AdManager adManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConnectivityCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        AdManager.LOG.debug("==> onAvailable");
        // onAvailable runs on a ConnectivityManager thread, hence the post; it can fire again for
        // each new network.
        mainHandler.post(new ActionRunnable(this, 0));
    }
}
