/*
 * Native-ad callback for the exit-confirmation dialog. When the ad fails to show, a placeholder
 * layout is inflated into the ad container. A successful show needs no extra work.
 */
package app.dialog4;

import com.velvotra.core.AdManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class NativeAdPlaceholderCallback implements AdManager.NativeAdShowListener {
    public final ExitConfirmDialogFragment fragment;
    public final LinearLayout adContainer;

    public NativeAdPlaceholderCallback(ExitConfirmDialogFragment fragment, LinearLayout adContainer) {
        this.fragment = fragment;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdFailedToShow() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the placeholder fills the container's
        // width and wraps its content in height.
        View inflate = View.inflate(fragment.getContext(), R.layout.view_ads_native_1_placeholder, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        adContainer.addView(inflate, layoutParams);
    }

    @Override
    public final void onAdShowed() {
    }
}
