/*
 * Bridges AdManager's native-ad show callbacks to the poster download dialog's views. A failed
 * show inflates a placeholder layout with the dialog's context and appends it to the ad container.
 * A successful show makes the given view visible.
 */
package app.dialog3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;

// Fills the ad container with a placeholder and reveals the ad view once the ad is shown
public final class AdPlaceholderListener implements AdManager.NativeAdShowListener {

    public final LinearLayout adLayout;
    public final PosterDownloadDialog dialog;

    public final View view;

    public AdPlaceholderListener(View view, LinearLayout adLayout, PosterDownloadDialog dialog) {
        this.dialog = dialog;
        this.view = view;
        this.adLayout = adLayout;
    }

    @Override
    public final void onAdFailedToShow() {
        // Each failed show appends a new placeholder, and nothing here removes an earlier one.
        View inflate = View.inflate(dialog.getContext(), R.layout.view_ads_native_1_placeholder, null);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the placeholder takes the full container
        // width and its natural height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        adLayout.addView(inflate, layoutParams);
    }

    @Override
    public final void onAdShowed() {
        view.setVisibility(View.VISIBLE);
    }
}
