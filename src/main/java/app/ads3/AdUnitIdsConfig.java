/*
 * Plain mutable holder for one ad unit id per ad format, plus the app open fallback ids and a flag
 * for always using them. Its only behaviour is a readable toString for logs.
 */
package app.ads3;

import java.util.Arrays;

public final class AdUnitIdsConfig {
        public String mediation;
        public String interstitial;
        public String nativeAd;
        public String banner;
        public String rewarded;
        public String rewardedInterstitial;
        public String appOpen;
        public String[] appOpenAdmobFallback;
        public boolean appOpenAdmobAlwaysFallback;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            // String fields are wrapped in single quotes, so an empty id prints as '' and an unset
            // one prints as 'null'.
            sb.append("AdsUnitIdsConfig{mediation='");
            sb.append(mediation);
            sb.append("', interstitial='");
            sb.append(interstitial);
            sb.append("', nativeAd='");
            sb.append(nativeAd);
            sb.append("', banner='");
            sb.append(banner);
            sb.append("', rewarded='");
            sb.append(rewarded);
            sb.append("', rewardedInterstitial='");
            sb.append(rewardedInterstitial);
            sb.append("', appOpen='");
            sb.append(appOpen);
            sb.append("', appOpenAdmobFallback=");
            // Arrays.toString lists the elements in brackets, or prints null when the field is
            // unset, instead of the array's identity hash.
            sb.append(Arrays.toString(appOpenAdmobFallback));
            sb.append(", appOpenAdmobAlwaysFallback=");
            sb.append(appOpenAdmobAlwaysFallback);
            sb.append('}');
            return sb.toString();
        }
    }
