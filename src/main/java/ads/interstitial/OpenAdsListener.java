package ads.interstitial;

import android.os.Handler;

import app.core.Logger2;
import com.velvotra.core.AdManager;
import com.welvelix.photoeditor.ads.OpenAdsActivity;

public final class OpenAdsListener implements AdManager.AdShowListener {
    public final OpenAdsActivity activity;

    public OpenAdsListener(OpenAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed ad moves straight on to the next action.
     */
    @Override
    public void onAdFailedToShow() {
        final Logger2 logger = OpenAdsActivity.logger;
        activity.finishWithNextAction();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShowed() {
        final Logger2 logger = OpenAdsActivity.logger;
        activity.getClass();
        Handler handler = new Handler();
        Runnable runnable = new androidx.core.widget.a_2(activity, 7);
        handler.postDelayed(runnable, 1000L);
        activity.isShowingAd = true;
    }
}
