/*
 * Base screen that shows an app open ad and then finishes. On the first resume it checks the
 * remote enable switch, AdDirectorConfig and the subclass's canShowAppOpenAd. If all three allow
 * it, it starts an AppOpenAdWaiter thread; otherwise it finishes at once. AppOpenAdWaiter and
 * AppOpenAdCallback share its flags for requested, shown and closed, and they post their results
 * to the main-thread handler created in onCreate.
 */
package app.ads3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.director.AdDirectorConfig;

public abstract class AppOpenBaseActivity extends base.DialogHostActivity {
    public static final Logger2 LOG;

    public boolean appOpenAdClosed;
    public boolean appOpenAdShowed;

    public Handler handler;

    public boolean appOpenAdRequested;

    static {
        String simpleName = AppOpenBaseActivity.class.getSimpleName();
        LOG = new Logger2(simpleName);
    }

    public abstract String getAdPlacement();

    public void finishWithoutTransition() {
        finish();
        // Passing 0 for both animations turns off the exit transition, so the screen disappears
        // without animation.
        overridePendingTransition(0, 0);
    }

    public void closeAdActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    public abstract boolean canShowAppOpenAd();

    // Back presses are ignored on this screen.
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.handler = new Handler(Looper.getMainLooper());
        AdManager.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLandingPage = false;
        if (!this.appOpenAdRequested) {
            RemoteConfigInstance remoteConfigInstance = RemoteConfigInstance.getInstance();
            boolean openAdEnable = remoteConfigInstance.getBooleanWithLanguage("ads", "IsAppOpenAdEnabled", true);
            if (openAdEnable) {
                boolean show = AdDirectorConfig.shouldShowAd(this, AdType.AppOpen, getAdPlacement());
                if (show) {
                    boolean canShow = canShowAppOpenAd();
                    if (canShow) {
                        isLandingPage = true;
                    }
                }
            }
            if (isLandingPage) {
                // The flag is set before the thread starts, so a later resume, such as when the ad
                // screen returns, does not request a second ad.
                this.appOpenAdRequested = isLandingPage;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                new Thread(new AppOpenAdWaiter(this, elapsedRealtime)).start();
            } else {
                closeAdActivity();
            }
        } else if (this.appOpenAdShowed) {
            // The ad was already shown and the screen has resumed again, so a TaskDispatchRunnable
            // with code 2 runs after 2000 ms. The new Handler binds to the calling thread's
            // looper, which is the main one in onResume.
            new Handler().postDelayed(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 2), 2000L);
        }
    }
}
