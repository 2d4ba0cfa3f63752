// Stand-in for ironSource's AdapterNativeAdData: the assets of a native ad (none load here).
package com.ironsource.mediationsdk.ads.nativead;

public abstract class AdapterNativeAdData {
    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getCallToAction();
}
