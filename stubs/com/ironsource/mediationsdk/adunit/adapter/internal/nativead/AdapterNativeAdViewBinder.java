// Stand-in for ironSource's AdapterNativeAdViewBinder: binds a native ad's views.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public abstract class AdapterNativeAdViewBinder {
}
