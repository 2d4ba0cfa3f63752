package app.dialog4;

import android.view.View;

public final class SaveNativeAdListener implements com.velvotra.core.d.o_2 {
    public final SaveProgressDialogFragment fragment;

    public SaveNativeAdListener(SaveProgressDialogFragment fragmentSaveProgressShowAds) {
        this.fragment = fragmentSaveProgressShowAds;
    }

    @Override
    public final void a() {
        // Hides the ad container so the save dialog shows no empty slot.
        fragment.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdShowed() {
    }
}
