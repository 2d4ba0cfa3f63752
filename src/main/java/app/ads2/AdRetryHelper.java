/*
 * Schedules ad retries on the main thread, with a delay that grows with the square of the retry
 * count, is capped at 30 seconds, and has up to 499 ms of random jitter added; reset zeroes the
 * count and cancels every retry still pending.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.core.Logger2;

import com.velvotra.core.AdManager;

import java.util.Random;

public final class AdRetryHelper {

    public static final Logger2 logger = new Logger2("AdRetryHelper");

    public final Handler handler;
    public int retryCount;

    public AdRetryHelper() {
        retryCount = 0;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reset the number of retries.
     */
    public final void reset() {
        retryCount = 0;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Retry scheduling.
     */
    public final void scheduleRetry(@NonNull RetryCallback retryCallback) {
        final AdManager adManager = AdManager.getInstance();
        // With retryInterval 2000 and retryCount 3, the delay is 2000*9 = 18000 ms; a count of 4
        // gives 32000, which is capped to 30000, and a count of 0 gives 0 before jitter.
        long delay = Math.min(adManager.config.retryInterval * ((long) retryCount * retryCount), 30 * 1000);
        long delayOffset = new Random().nextInt(500);
        delay = delay + delayOffset;
        handler.postDelayed(() -> {
            retryCallback.onRetry();
        }, delay);
        retryCount++;
    }

    public interface RetryCallback {
        void onRetry();
    }
}
