/*
 * Keeps the listeners in a public list that callers change directly, and dispatch hands one Action
 * to each of them.
 */
package com.velvotra.core;

import java.util.ArrayList;

/**
 * Holds the app-wide ad event listeners and hands each of them an action.
 */
public final class AdEventDispatcher {
    public final ArrayList<AdManager.AdsListener> listeners = new ArrayList<>();

    /**
     * Runs the action once for every listener, in the order they were added.
     */
    public void dispatch(Action action) {
        if (listeners.isEmpty()) {
            return;
        }
        // Looping over a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException; such changes apply from the next dispatch.
        for (AdManager.AdsListener listener : new ArrayList<>(listeners)) {
            action.dispatchTo(listener);
        }
    }

    /**
     * One event, delivered to a listener.
     */
    public interface Action {
        void dispatchTo(AdManager.AdsListener listener);
    }
}
