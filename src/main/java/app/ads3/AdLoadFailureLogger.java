/*
 * Ad listener that reacts only to load failures, writing the error code and message from the
 * LoadAdError to the ads debug logger at error level.
 */
package app.ads3;

import androidx.annotation.NonNull;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureLogger extends AdListener {

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdsDebugActivity.logger.error("==> onAdFailedToLoad, errorCode: "
                + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
    }
}
