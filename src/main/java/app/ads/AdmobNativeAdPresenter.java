/*
 * Shows a loaded AdMob native ad inside a caller's container. The ad field is set from outside by
 * AdmobNativeAdProvider.bindPresenter, so until such a bind isAdReady is false and showAd reports
 * failure. showAd checks eligibility and readiness, builds a NativeAdView from the binder's layout
 * and view ids, fills and registers its asset views, and swaps it into the container. It then
 * tells the show listener and the event dispatcher; destroy releases the bound ad.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads2.NativeAdViewBinder;
import app.core.Logger2;

import com.velvotra.core.ActivityStack;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobNativeAdPresenter extends AdManager.NativeAdPresenter<NativeAd, Void, Void> {

    public static final Logger2 LOG = new Logger2("AdmobNativeAdPresenter");
    public final AdManager adManager;
    public final AdEventDispatcher callback;

    public AdmobNativeAdPresenter(AdEventDispatcher adCallback) {
        callback = adCallback;
        adManager = AdManager.getInstance();
    }

    @Override
    public boolean isAdReady() {
        return ad != null;
    }

    @Override
    public void showAd(@NonNull final ViewGroup adViewGroup, @NonNull final NativeAdViewBinder adViewBinder, @NonNull final String scene, final AdManager.NativeAdShowListener presentCallback) {
        // Both early exits report onAdFailedToShow and leave the container's children as they
        // were.
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.Native, scene)) {
            LOG.debug("Skip showAd, should not show");
            presentCallback.onAdFailedToShow();
            return;
        }

        // Check the ad is loaded
        if (!isAdReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            presentCallback.onAdFailedToShow();
            return;
        }

        final NativeAd nativeAd = ad;
        nativeAd.setOnPaidEventListener(new TaskCallbackHandler(this,adViewGroup,nativeAd,scene,0));

        LayoutInflater inflater = LayoutInflater.from(adViewGroup.getContext());
        NativeAdView adView = new NativeAdView(adViewGroup.getContext());

        // Media View
        MediaView mediaView = new MediaView(adViewGroup.getContext());

        // Inflate view
        View inflatedView = inflater.inflate(adViewBinder.layoutResId, adView);

        ViewGroup flAdMediaWrapper = inflatedView.findViewById(adViewBinder.mediaViewContainerId);
        flAdMediaWrapper.addView(mediaView);

        // Attach media view to adView
        adView.setMediaView(mediaView);

        // App Icon View
        final NativeAd.Image icon = nativeAd.getIcon();
        // Without an icon, the layout's icon view is left unfilled and is not registered.
        if (icon != null) {
            ImageView nativeAppIconView = inflatedView.findViewById(adViewBinder.iconImageViewId);
            nativeAppIconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(nativeAppIconView);
        }

        // Headline View
        TextView nativeHeadlineView = inflatedView.findViewById(adViewBinder.titleTextViewId);
        nativeHeadlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(nativeHeadlineView);

        // Body View
        TextView nativeBodyView = inflatedView.findViewById(adViewBinder.bodyTextViewId);
        nativeBodyView.setText(nativeAd.getBody());
        adView.setBodyView(nativeBodyView);

        // CTA Button
        TextView nativeCallToActionView = (Button) inflatedView.findViewById(adViewBinder.callToActionId);
        nativeCallToActionView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(nativeCallToActionView);

        // Attached only after every asset view is registered on adView.
        adView.setNativeAd(nativeAd);

        adViewGroup.removeAllViews();
        // The ad view copies the container's width and height, so the container needs layout
        // params; a 300 by 250 px container yields a 300 by 250 px ad view, and MATCH_PARENT (-1)
        // stays -1.
        ViewGroup.LayoutParams layoutParams = adViewGroup.getLayoutParams();
        adViewGroup.addView(adView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));

        // The show listener runs before the scene's event is dispatched.
        presentCallback.onAdShowed();

        PurchaseTokenHandler adPresentData = new PurchaseTokenHandler(scene, 1);
        callback.dispatch(adPresentData);
    }

    @Override
    public void destroy() {
        // With no ad bound nothing is released, but the presenter is still removed from
        // ActivityStack's activities.
        if (ad != null) {
            ad.destroy();
        }
        ActivityStack.getInstance().activities.remove(this);
    }
}
