/*
 * One object serves two unrelated callbacks. As a dispatch action it tells an ad listener that an
 * interstitial loaded. As a task completion listener it logs whether subscribing to the stored
 * topic succeeded.
 */
package app.ads;

import app.core.Logger2;
import app.push.PushManager;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdEventDispatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicSubscriber implements AdEventDispatcher.Action, OnCompleteListener {
    /**
     * Used only in onComplete's log messages.
     */
    public final String topic;

    public TopicSubscriber(String topic) {
        this.topic = topic;
    }

    @Override
    public final void dispatchTo(AdManager.AdsListener l) {
        // The topic is ignored here; every listener is simply told an ad was loaded.
        l.onInterstitialAdLoaded();
    }

    /**
     * Only success or failure is logged; the task's exception and result are never read.
     */
    @Override
    public void onComplete(Task task) {
        boolean successful = task.isSuccessful();
        Logger2 logger = PushManager.log;
        if (successful) {
            logger.debug("SubscribeToTopic " + this.topic + " succeeded");
        } else {
            logger.error("SubscribeToTopic " + this.topic + " failed", null);
        }
    }
}
