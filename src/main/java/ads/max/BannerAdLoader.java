/*
 * Builds and loads one MAX banner inside the given container; MaxBannerAdProvider posts it to the
 * container so run executes on the UI thread. The view gets its listener, its revenue callback, an
 * adaptive height and the scene as a local extra. It is then added to the container and receives
 * any caller extras, and only after that does it start loading.
 */
package ads.max;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvotra.core.AdManager;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

/**
 * 加载广告的 Runnable · 加载 Max Banner 广告.
 */
public final class BannerAdLoader implements Runnable {
    public final MaxBannerAdProvider provider;
    public final String adUnitId;
    public final String scene;
    public final AdManager.BannerListener loadCallback;
    public final Activity activity;
    public final ViewGroup container;

    public BannerAdLoader(MaxBannerAdProvider provider, String adUnitId, String scene,
                   AdManager.BannerListener loadCallback, Activity activity, ViewGroup container) {
        this.provider = provider;
        this.adUnitId = adUnitId;
        this.scene = scene;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        MaxAdView adView = new MaxAdView(this.adUnitId, this.provider.context);
        adView.setListener(new BannerAdListener(this.provider, this.scene, this.loadCallback, adView));
        // Adaptive banner height in dp for this activity, converted to pixels; the width fills the
        // parent.
        int height = AppLovinSdkUtils.dpToPx(this.provider.context, MaxAdFormat.BANNER.getAdaptiveSize(this.activity).getHeight());
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adView.setExtraParameter("adaptive_banner", "true");
        // Type 0 with provider, container and scene matches the casts done in onAdRevenuePaid.
        adView.setRevenueListener(new DelegatingCallback(this.provider, 0, this.container, this.scene));
        adView.setLocalExtraParameter("scene", this.scene);

        this.container.addView(adView);

        // A null map skips this step; caller entries are applied after the scene entry.
        Map<String, Object> adRequestInfo = this.loadCallback.getLocalExtraParameters();
        if (adRequestInfo != null) {
            for (Map.Entry<String, Object> entry : adRequestInfo.entrySet()) {
                adView.setLocalExtraParameter(entry.getKey(), entry.getValue());
            }
        }
        adView.loadAd();
    }
}
