// Stand-in for AppLovin's AppLovinSdkSettings: settings kept in memory.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        // The value is only stored here, while in the real SDK it turns on verbose SDK logging.
        this.verboseLogging = verboseLogging;
    }
}
