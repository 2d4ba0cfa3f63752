/*
 * Wraps the application in the AppHolder type so LicenseConfig can hold it; MainApplication sets
 * it in onCreate.
 */
package com.welvelix.photoeditor.application;

import app.billing.LicenseConfig;

/**
 * Hands the application to the licence configuration.
 */
public final class MainApplicationHolder implements LicenseConfig.AppHolder {
    public final MainApplication application;

    public MainApplicationHolder(MainApplication application) {
        this.application = application;
    }
}
