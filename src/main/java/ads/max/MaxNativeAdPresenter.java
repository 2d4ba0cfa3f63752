/*
 * Shows a native ad that MaxNativeAdProvider has already placed in ad, loader and renderer. showAd
 * checks eligibility and readiness, then attaches the revenue listener and the scene. When the SDK
 * template holds the v_root_max_template placeholder, it inflates the caller's layout and moves
 * each SDK part into it through ViewCopyUtils before swapping out the placeholder. The rendered
 * view is then moved into the caller's container, and the show is reported to the callback and to
 * adEvents.
 */
package ads.max;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvotra.core.ActivityStack;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.director.AdsEligibilityChecker;
import com.applovin.mediation.MaxAd;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads.AdEventListener;
import app.ads2.NativeAdViewBinder;
import app.core.Logger2;

public final class MaxNativeAdPresenter extends AdManager.NativeAdPresenter<MaxAd, MaxNativeAdLoader, MaxNativeAdView> {
    public static final Logger2 logger = new Logger2("MaxNativeAdPresenter");

    public final AdEventDispatcher adEvents;
    public final AdManager adManager;

    public MaxNativeAdPresenter(AdEventDispatcher adEvents) {
        this.adEvents = adEvents;
        adManager = AdManager.getInstance();
    }

    @Override
    public final boolean isAdReady() {
        // Only ad is checked; MaxNativeAdProvider assigns loader and renderer alongside it.
        return ad != null;
    }

    @Override
    public final void showAd(@NonNull ViewGroup adViewContainer, @NonNull NativeAdViewBinder nativeAdLayoutIds, @NonNull String scene, AdManager.NativeAdShowListener callback) {
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.Native, scene)) {
            logger.debug("Skip showAd, should not show");
            // callback is used without a null check on every path, so callers must pass one.
            callback.onAdFailedToShow();
            return;
        }

        if (!isAdReady()) {
            logger.error("Native Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        // renderer is the MaxNativeAdView that the provider's loader rendered the ad into.
        final MaxNativeAdView nativeAdView = renderer;

        loader.setRevenueListener(new AdEventListener(this, 3, adViewContainer, scene));
        loader.setLocalExtraParameter("scene", scene);

        // If no placeholder is found, the SDK template is shown as rendered, without the caller's
        // layout.
        final View placeHolderView = nativeAdView.findViewById(R.id.v_root_max_template);
        if (placeHolderView != null) {

            // The placeholder's parent is passed only to get fitting layout params. With
            // attachToRoot false, the inflated view is not added yet.
            Context context = adViewContainer.getContext();
            // Give nativeAdView's parts the style and place of the matching views in the inflated layout
            final View inflatedView = LayoutInflater.from(context).inflate(nativeAdLayoutIds.layoutResId, (ViewGroup) placeHolderView.getParent(), false);

            // Ad image
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getMediaContentViewGroup(), nativeAdLayoutIds.mediaViewContainerId);

            // Icon
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getIconImageView(), nativeAdLayoutIds.iconImageViewId);

            // Title
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getTitleTextView(), nativeAdLayoutIds.titleTextViewId);

            // Sponsored text, Since there is no id defined for it in layout, so pass 0 to skip it
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getAdvertiserTextView(), 0);

            // Description
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getBodyTextView(), nativeAdLayoutIds.bodyTextViewId);

            // ICON Options
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getOptionsContentViewGroup(), nativeAdLayoutIds.optionsViewId);

            // CTA
            ViewCopyUtils.copyViewStyle(inflatedView, nativeAdView.getCallToActionButton(), nativeAdLayoutIds.callToActionId);

            // The swap must come after all the copies. Each copy pulls an SDK part out of the
            // template and into inflatedView, which then takes the placeholder's slot with the
            // layout params it got at inflation.
            ViewGroup phParent = (ViewGroup) placeHolderView.getParent();
            phParent.removeView(placeHolderView);
            phParent.addView(inflatedView, inflatedView.getLayoutParams());

        }

        adViewContainer.removeAllViews();

        // Remove from old parent
        ViewGroup nativeAdViewParent = (ViewGroup) nativeAdView.getParent();
        // A view that has a parent cannot be added to another ViewGroup, so a view left attached
        // from an earlier show is detached first.
        if (nativeAdViewParent != null) {
            nativeAdViewParent.removeView(nativeAdView);
        }
        ViewGroup.LayoutParams layoutParams = adViewContainer.getLayoutParams();
        // The fresh params copy only the container's width and height. For example, a MATCH_PARENT
        // by WRAP_CONTENT container gives the ad view those same sizes.
        adViewContainer.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        callback.onAdShowed();
        adEvents.dispatch(adsListener -> adsListener.onNativeAdShowed(scene));
    }

    /**
     * loader is null if no ad was ever attached. Leaving the pending presenter stack stops a later load from
     * handing an ad to this presenter.
     */
    @Override
    public final void destroy() {
        if (loader != null) {
            loader.destroy(ad);
        }

        // Remove this presenter from the waiting requesters
        ActivityStack.getInstance().activities.remove(this);
    }
}
