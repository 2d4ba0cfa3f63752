/*
 * Process-wide singleton that owns a Stack of NativeAdPresenter objects; getInstance creates it
 * lazily with double-checked locking, and the volatile field makes the new instance visible to
 * other threads.
 */
package com.velvotra.core;

import java.util.Stack;

public final class ActivityStack {
    public static volatile ActivityStack instance;

    public final Stack<AdManager.NativeAdPresenter<?, ?, ?>> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
}
