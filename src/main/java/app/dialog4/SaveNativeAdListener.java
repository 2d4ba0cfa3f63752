/*
 * Native-ad callback for the save-progress dialog. If the ad fails to show, it hides the
 * fragment's ad container. It does nothing when the ad shows.
 */
package app.dialog4;

import com.velvotra.core.AdManager;

import android.view.View;

public final class SaveNativeAdListener implements AdManager.NativeAdShowListener {
    public final SaveProgressDialogFragment fragment;

    public SaveNativeAdListener(SaveProgressDialogFragment fragmentSaveProgressShowAds) {
        this.fragment = fragmentSaveProgressShowAds;
    }

    @Override
    public final void onAdFailedToShow() {
        fragment.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdShowed() {
    }
}
