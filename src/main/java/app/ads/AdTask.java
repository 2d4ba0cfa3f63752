/*
 * Holds the arguments for one of two deferred jobs and runs the chosen job when executed. The
 * constructor that takes an AdmobBannerAdProvider sets type 0. For that type, run creates an
 * adaptive AdMob banner inside the given container, attaches load and paid-event listeners, and
 * starts the load. The constructor that takes a MaterialTracker sets type 1, which falls to the
 * default branch and posts an event_material record to the server without waiting for a reply.
 * Both jobs reuse the same six fields, so which casts in run are valid depends entirely on type.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import app.core.Logger2;
import app.network.listener.DownloadRequest;
import app.helper.EmptyResponseCallback;
import app.helper.MaterialTracker;
import app.util2.LocaleHelper;
import app.network.handler.JsonResponseHandler;
import app.network.ApiHttpClient;
import net.rentarex.RequestFactory;
import net.rentarex.RequestParams;
import app.utils.AppUtils;

import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welvelix.photoeditor.main.model.MainItemType;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTask implements Runnable {
    public final int type;
    /**
     * These fields hold different objects for each job. For type 0 they are the provider,
     * container, ad unit id, scene and banner listener. For type 1 they are the tracker, item
     * type, func type, guid and value.
     */
    public final Object owner;
    public final Object target;
    public final String primaryText;
    public final String secondaryText;
    public final Object extra;

    public AdTask(MaterialTracker materialTracker, MainItemType mainItemType, String funcType, String guid, String value) {
        this.type = 1;
        this.owner = materialTracker;
        this.target = mainItemType;
        this.primaryText = funcType;
        this.secondaryText = guid;
        this.extra = value;
    }

    @Override
    public final void run() {
        // Type 0 is the banner job. Any other value, which in practice is the 1 set by the tracker
        // constructor, posts the tracking event.
        switch (this.type) {
            case 0:
                AdmobBannerAdProvider bannerAdProvider = (AdmobBannerAdProvider) this.owner;
                String adUnitId = this.primaryText;
                ViewGroup viewGroup = (ViewGroup) this.target;
                String scene = this.secondaryText;
                AdManager.BannerListener bannerLoadCallback = (AdManager.BannerListener) this.extra;
                Context context = bannerAdProvider.context;
                AdView adView = new AdView(context);
                adView.setAdUnitId(adUnitId);
                // The view is added to the container before its size is chosen, and the size comes
                // from the container's width rather than the AdView's own width.
                viewGroup.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                float density = viewGroup.getResources().getDisplayMetrics().density;
                // The adaptive size API takes a width in density-independent pixels, so the pixel
                // width is divided by density and truncated. For example, a 1080 px container at
                // density 2.625 gives 411 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (viewGroup.getWidth() / density));
                AdmobBannerAdProvider.LOG.debug("adContainer.width: " + viewGroup.getWidth() + ", adSize: " + adSize);
                adView.setAdSize(adSize);
                adView.setAdListener(new BannerAdListener(bannerAdProvider, scene, bannerLoadCallback, adView));
                // The paid-event listener gets code 1 here, while the app open provider passes 0
                // for its ad.
                adView.setOnPaidEventListener(new AdEventListener(bannerAdProvider, 1, adView, scene));
                // Both listeners are attached before loadAd, so no load or paid callback for this
                // view can arrive unobserved.
                adView.loadAd(adRequest);
                return;
            default:
                MaterialTracker materialTracker = (MaterialTracker) this.owner;
                MainItemType mainItemType = (MainItemType) this.target;
                String funcType = this.primaryText;
                String guid = this.secondaryText;
                String value = (String) this.extra;
                Logger2 logger = MaterialTracker.logger;
                RequestParams requestParams = new RequestParams();
                requestParams.put("edit_type", mainItemType.name());
                // The locale is joined as language_country, so English with country US gives
                // en_US.
                requestParams.put("language", LocaleHelper.getLocale().getLanguage() + "_" + LocaleHelper.getLocale().getCountry());
                requestParams.put("region", AppUtils.getRegion(materialTracker.context));
                requestParams.put("user_track_id", materialTracker.key);
                requestParams.put("func_type", funcType);
                try {
                    JSONObject funcInfo = new JSONObject();
                    funcInfo.put("guid", guid);
                    funcInfo.put("value", value);
                    requestParams.put("func_info", funcInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EmptyResponseCallback responseCallback = new EmptyResponseCallback();
                // The endpoint base comes from the app.server.material system property, falling
                // back to a built-in default, with event_material appended as an already-encoded
                // path segment.
                Request httpRequest = RequestFactory.post(Uri.parse(System.getProperty("app.server.material", "https://service.example/api/v2/")).buildUpon().appendEncodedPath("event_material").build().toString(), requestParams);
                DownloadRequest downloadRequest = new DownloadRequest(responseCallback);
                OkHttpClient httpClient = ApiHttpClient.httpClient;
                // Sent asynchronously. The response goes to EmptyResponseCallback.
                httpClient.newCall(httpRequest).enqueue(new JsonResponseHandler(downloadRequest));
                return;
        }
    }

    public AdTask(AdmobBannerAdProvider bannerAdProvider, String adUnitId, ViewGroup viewGroup, String scene, AdManager.BannerListener bannerLoadCallback) {
        this.type = 0;
        this.owner = bannerAdProvider;
        this.primaryText = adUnitId;
        this.target = viewGroup;
        this.secondaryText = scene;
        this.extra = bannerLoadCallback;
    }
}
