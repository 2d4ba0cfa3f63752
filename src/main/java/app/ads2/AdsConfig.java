/*
 * Immutable set of ad unit ids, one per ad format, plus app-open fallback settings, an activity
 * class and a retry interval. getAdUnitId maps an AdType to the matching id, and for app-open ads
 * it chooses between a primary id and an AdMob fallback.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdType;

public final class AdsConfig {
    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;
    public final String bannerAdUnitId;
    public final String appOpenAdUnitId;
    public final String appOpenAdUnitIdAdmobFallback;
    public final boolean appOpenAdmobAlwaysFallback;
    /**
     * Only the constructor and toString use this class value here.
     */
    public final Class<? extends Activity> backToFontActivityClass;
    public final String rewardedInterstitialAdUnitId;
    public final long retryInterval;

    /**
     * The raw Class argument is stored in a Class<? extends Activity> field with no runtime check,
     * so callers must pass an Activity subclass or null.
     */
    public AdsConfig(String interstitialAdUnitId, String rewardedAdUnitId, String nativeAdUnitId, String bannerAdUnitId, String appOpenAdUnitId, String appOpenAdUnitIdAdmobFallback, boolean appOpenAdmobAlwaysFallback, Class backToFontActivityClass, String rewardedInterstitialAdUnitId, long retryInterval) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFontActivityClass = backToFontActivityClass;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.retryInterval = retryInterval;
    }

    /**
     * Switching on a null adType throws NullPointerException. Any AdType without a case returns
     * null, and rewardedInterstitialAdUnitId is never returned by this method.
     */
    public final String getAdUnitId(AdType adType) {
        switch (adType) {
            case Interstitial: {
                return this.interstitialAdUnitId;
            }
            case RewardedVideo: {
                return this.rewardedAdUnitId;
            }
            case Native: {
                return this.nativeAdUnitId;
            }
            case Banner: {
                return this.bannerAdUnitId;
            }
            case AppOpen: {
                // If appOpenAdmobAlwaysFallback is true, the fallback id wins even when a primary
                // id exists. If it is false, a non-empty primary is returned; a primary that
                // TextUtils.isEmpty reports as null or empty makes the method return the fallback.
                if (this.appOpenAdmobAlwaysFallback) {
                    return this.appOpenAdUnitIdAdmobFallback;
                }
                if (!TextUtils.isEmpty(this.appOpenAdUnitId)) {
                    return this.appOpenAdUnitId;
                }
                return this.appOpenAdUnitIdAdmobFallback;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    @NonNull
    public final String toString() {
        // backgroundLoading=false is fixed text, not a field. The fallback id is printed under the
        // label appOpenAdUnitId_AdmobFallback.
        return "AdsConfig{interstitialAdUnitId='" + this.interstitialAdUnitId + '\'' + ", rewardedAdUnitId='" + this.rewardedAdUnitId + '\'' + ", nativeAdUnitId='" + this.nativeAdUnitId + '\'' + ", bannerAdUnitId='" + this.bannerAdUnitId + '\'' + ", appOpenAdUnitId='" + this.appOpenAdUnitId + '\'' + ", appOpenAdUnitId_AdmobFallback='" + this.appOpenAdUnitIdAdmobFallback + '\'' + ", appOpenAdmobAlwaysFallback='" + this.appOpenAdmobAlwaysFallback + '\'' + ", backToFontActivityClass='" + this.backToFontActivityClass + '\'' + ", rewardedInterstitialAdUnitId='" + this.rewardedInterstitialAdUnitId + '\'' + ", backgroundLoading=false" + ", retryInterval=" + this.retryInterval + '}';
    }
}
