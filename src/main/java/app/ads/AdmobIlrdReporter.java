/*
 * Converts one AdMob paid event into an IlrdInfo record, taking the adapter name, revenue,
 * currency and precision from the SDK objects. It then sends the record to all listeners through
 * the given dispatcher. Nothing is cached; each call builds a fresh record.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdType;

import java.util.UUID;

import ads.max.MaxIlrdReporter;
import app.ads2.IlrdInfo;
import app.core.Logger2;

/**
 * Turns an AdMob paid event into an ILRD impression record and hands it to every ad event
 * listener.
 */
public final class AdmobIlrdReporter {
    public static final Logger2 logger = new Logger2("AdmobIlrdReporter");

    /**
     * The revenue is the paid value in currency units (micros / 1,000,000). A missing adapter
     * name or scene is sent as "Unknown".
     */
    public static void reportIlrd(Context context, AdType adType, String adUnitId, @Nullable ResponseInfo responseInfo,
                                  AdValue adValue, String scene, AdEventDispatcher dispatcher) {
        String networkName = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        // The double literal keeps the fraction: 1,500,000 micros gives 1.5 and 250 micros gives
        // 0.00025.
        double revenue = adValue.getValueMicros() / 1000000.0;
        logger.debug("==> reportILRD, adType: " + adType + ", adUnitId: " + adUnitId + ", network: " + networkName + ", revenue: " + revenue);
        // A new random UUID on each call gives every impression its own id, and the precision type
        // is sent as its number in text form.
        IlrdInfo ilrdInfo = new IlrdInfo("admob", "admob_ilrd", UUID.randomUUID().toString(),
                MaxIlrdReporter.getCountryCode2(context),
                TextUtils.isEmpty(networkName) ? "Unknown" : networkName,
                adUnitId, null, adType, adValue.getCurrencyCode(), revenue,
                String.valueOf(adValue.getPrecisionType()),
                TextUtils.isEmpty(scene) ? "Unknown" : scene, null);
        dispatcher.dispatch(listener -> listener.onIlrdInfo(ilrdInfo));
    }
}
