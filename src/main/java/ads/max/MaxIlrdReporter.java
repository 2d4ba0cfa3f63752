/*
 * Turns impression-level revenue into IlrdInfo objects and hands each one to every listener of the
 * given AdEventDispatcher. reportIlrd builds it from a MAX ad with a normalized network name,
 * skipping any impression whose network maps to AdMob. reportAdmobIlrd builds it from values
 * supplied by the caller, with the network fixed to admob_native. Both tag the report with a
 * country code.
 */
package ads.max;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads2.IlrdInfo;
import app.core.Logger2;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public final class MaxIlrdReporter {
    public static final Logger2 logger = new Logger2("MaxILRDReportHelper");

    /**
     * Prefers the country reported by the AppLovin SDK configuration and falls back to the device
     * locale's country, both upper-cased; an empty locale country yields an empty string.
     */
    public static String getCountryCode2(Context context) {
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode.toUpperCase();
        }
        return Locale.getDefault().getCountry().toUpperCase();
    }

    public static void reportIlrd(Context context, AdType adType, MaxAd ad, @NonNull String scene, AdEventDispatcher callback) {
        logger.debug("==> reportILRD, adType: " + adType + ", adUnitId: " + ad.getAdUnitId() + ", getNetworkName: " + ad.getNetworkName());
        String networkName = ad.getNetworkName();
        if (networkName != null) {
            networkName = networkName.toLowerCase().replaceAll("\u0131", "i");
            if (networkName.endsWith("_network")) {
                networkName = networkName.replace("_network", "");
            }

            if (networkName.contains("admob")) {
                networkName = "admob_native";
            } else if (networkName.contains("applovin")) {
                networkName = "applovin_sdk";
            } else if (networkName.contains("unity")) {
                networkName = "unity";
            }
        }

        // Because AdMob names were rewritten to admob_native, every AdMob impression stops here
        // and no report is sent.
        if (networkName != null && networkName.toLowerCase(Locale.US).contains("admob")) {
            logger.debug("Support Admob Pingback, let Admob report ILRD");
            return;
        }
        // Each report gets a fresh random UUID, and a null network name is reported as Unknown.
        IlrdInfo ilrdInfo = new IlrdInfo("applovin_max_ilrd",
                UUID.randomUUID().toString(),
                getCountryCode2(context),
                networkName == null ? "Unknown" : networkName,
                ad.getAdUnitId(),
                ad.getNetworkPlacement(),
                adType,
                ad.getRevenue(),
                ad.getRevenuePrecision(),
                scene);
        ArrayList<AdManager.AdsListener> ilrdListeners = callback.listeners;
        if (!ilrdListeners.isEmpty()) {
            for (AdManager.AdsListener ilrdListener : ilrdListeners) {
                ilrdListener.onIlrdInfo(ilrdInfo);
            }
        }
    }

    public static void reportAdmobIlrd(Context context, AdType adType, String placementAdUnitId, String maxAdapterUnitId, String admobAdapterUnitId, double revenue, String precision, String scene, AdEventDispatcher callback) {
        logger.debug("==> reportAdmobILRD, adType: " + adType + ", maxUnitId: " + maxAdapterUnitId + ", admobUnitId: " + admobAdapterUnitId + ", revenue: " + revenue + ", revenuePrecision: " + precision + ", scene: " + scene);
        // An empty placement id or scene is replaced by Unknown.
        IlrdInfo ilrdInfo = new IlrdInfo("admob_pingback",
                TextUtils.isEmpty(placementAdUnitId) ? "Unknown" : placementAdUnitId,
                getCountryCode2(context),
                "admob_native",
                maxAdapterUnitId,
                admobAdapterUnitId,
                adType,
                revenue,
                precision,
                TextUtils.isEmpty(scene) ? "Unknown" : scene);
        ArrayList<AdManager.AdsListener> ilrdListeners = callback.listeners;
        if (!ilrdListeners.isEmpty()) {
            for (AdManager.AdsListener ilrdListener : ilrdListeners) {
                ilrdListener.onIlrdInfo(ilrdInfo);
            }
        }
    }
}
