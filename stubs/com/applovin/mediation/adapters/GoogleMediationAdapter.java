// Stand-in for AppLovin's AdMob mediation adapter: internals that merged dispatcher cases call; only the SDK reaches them.
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
}
