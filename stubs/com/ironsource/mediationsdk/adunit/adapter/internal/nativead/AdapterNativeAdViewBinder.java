// Stand-in for ironSource's AdapterNativeAdViewBinder: binds a native ad's views.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

import android.view.View;

public abstract class AdapterNativeAdViewBinder {
    public abstract View getNativeAdView();
}
