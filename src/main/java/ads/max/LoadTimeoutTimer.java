/*
 * Polls every 200 ms, for at most 5000 ms, whether the AppLovin SDK reports itself initialized. On
 * the first tick that sees it ready, the timer cancels itself and posts an ActionTask of kind 1 on
 * the owner's main handler. If time runs out first, onFinish posts a TaskRunnable of kind 0
 * instead.
 */
package ads.max;

import com.velvotra.core.AdMediation;

import android.os.CountDownTimer;

import app.ads2.ActionTask;

import com.applovin.sdk.AppLovinSdk;

public final class LoadTimeoutTimer extends CountDownTimer {
    public final AdsSdkManager owner;
    public final AdMediation.InitCallback callback;

    public LoadTimeoutTimer(AdsSdkManager owner, AdMediation.InitCallback initCallback) {
        super(5000, 200);
        this.owner = owner;
        this.callback = initCallback;
    }

    @Override
    public void onFinish() {
        owner.mainHandler.post(new TaskRunnable(0, this, callback));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdsSdkManager owner = this.owner;
        if(AppLovinSdk.getInstance(owner.appContext).isInitialized()) {
            // Cancelling before posting stops further ticks, so the ready task is posted once.
            cancel();
            owner.mainHandler.post(new ActionTask(1, this, callback));
        }
    }
}
