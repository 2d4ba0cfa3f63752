// Stand-in base of AppLovin MAX's full-screen ads: every load reports no fill, so nothing ever shows.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorCode;

import java.util.HashMap;
import java.util.Map;

public abstract class MaxFullscreenAdBase {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private final Map<String, String> extraParameters = new HashMap<>();

    MaxFullscreenAdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    MaxAdListener getListener() {
        return listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /**
     * Makes no request and always reports no fill on the main thread, or nothing when no listener
     * is set, unlike MAX, which requests an ad.
     */
    public void loadAd() {
        final MaxAdListener l = listener;
        if (l != null) {
            MaxErrorCode.post(() -> l.onAdLoadFailed(adUnitId, MaxErrorCode.noFill()));
        }
    }

    /**
     * Fixed false in this stub, unlike MAX, where it turns true once a load has succeeded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
        showAd(null, null);
    }

    public void showAd(String placement) {
        showAd(placement, null);
    }

    public void showAd(String placement, String customData) {
        // Nothing is ever loaded, so there is nothing to show; MAX ignores a show of an ad that is not ready.
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
