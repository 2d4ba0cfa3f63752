// Stand-in for the Ad Manager (GAM) mediation adapter's native ad mapper: the assets copied from a loaded native ad, its configuration and callbacks. Ads never fill, so no ad reaches it.
package gam;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class GamNativeAdMapper {
    /** A native ad image as the mapper keeps it. */
    public static final class NativeImage {
        public final NativeAd.Image image;

        public NativeImage(NativeAd.Image image) {
            this.image = image;
        }
    }

    /** The mediation ad configuration: the context the ad is made in. */
    public static final class AdConfiguration {
        private final Context context;

        public AdConfiguration(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /** The load callback: told of the mapped ad, it answers the callback for the ad's later events. */
    public interface LoadCallback {
        Object onSuccess(GamNativeAdMapper mapper);
    }

    public final AdConfiguration adConfiguration;
    public final LoadCallback loadCallback;
    public NativeAd nativeAd;
    public View adChoicesView;
    public Object adCallback;

    /**
     * These are only stored: no getter or render call reads them back here, while the Mobile Ads
     * SDK's UnifiedNativeAdMapper exposes each one through a getter.
     */
    private String headline;
    private String body;
    private String callToAction;
    private NativeImage icon;
    private List images;
    private Double starRating;
    private String store;
    private String advertiser;
    private String price;
    private View adChoicesContent;
    private boolean overrideClickHandling;

    public GamNativeAdMapper(AdConfiguration adConfiguration, LoadCallback loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setIcon(NativeImage icon) {
        this.icon = icon;
    }

    public void setImages(List images) {
        this.images = images;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAdChoicesContent(View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }
}
