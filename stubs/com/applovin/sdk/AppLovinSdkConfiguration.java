// Stand-in for AppLovin's AppLovinSdkConfiguration: the configuration of an SDK that contacted no server.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }

    public String getCountryCode() {
        return "";
    }
}
