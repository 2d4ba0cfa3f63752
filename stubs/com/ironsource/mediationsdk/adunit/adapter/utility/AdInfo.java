// Stand-in for ironSource's AdInfo: what served an ad (nothing is ever served here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    /**
     * No getters here, unlike ironSource's AdInfo.
     */
    private final String adNetwork;
    private final String adUnit;

    public AdInfo(String adNetwork, String adUnit) {
        this.adNetwork = adNetwork;
        this.adUnit = adUnit;
    }
}
