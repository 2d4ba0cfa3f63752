/*
 * Reacts to the outcome of showing a native ad in the save result fragment: both outcomes are
 * logged, and on failure a placeholder layout is inflated and appended to the fragment's
 * adContainer.
 */
package ads;

import com.velvotra.core.AdManager;

import android.view.View;
import android.view.ViewGroup;

import app.core.Logger2;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class NativeAdPlaceholderListener implements AdManager.NativeAdShowListener {
    public final SaveResultFragment fragment;

    public NativeAdPlaceholderListener(SaveResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToShow() {
        final SaveResultFragment fragment = this.fragment;
        final Logger2 LOG = SaveResultFragment.LOG;
        LOG.debug("onAdFailedToShow");
        final View nativeAdPlaceholderView = View.inflate(fragment.getContext(), R.layout.view_ads_native_1_placeholder, null);
        // The view is inflated with no parent, so layout params are supplied here; -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        fragment.adContainer.addView(nativeAdPlaceholderView, new ViewGroup.LayoutParams(-1, -2));
    }

    @Override
    public final void onAdShowed() {
        final Logger2 LOG = SaveResultFragment.LOG;
        LOG.debug("onAdShowed");
    }
}
