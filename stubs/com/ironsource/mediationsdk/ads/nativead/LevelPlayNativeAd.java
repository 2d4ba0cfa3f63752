// Stand-in for ironSource's LevelPlayNativeAd internals that merged dispatcher cases call; only the SDK reaches them.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
}
