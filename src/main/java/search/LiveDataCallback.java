/*
 * Adapts the feedback sender's two callbacks into a single LiveData stream of Pair values. A sent
 * result is posted as (null, Boolean) and a status text as (String, null), so observers tell them
 * apart by which slot is non-null. postValue is used so the callbacks can come from a background
 * thread, though rapid posts may collapse into the last one.
 */
package search;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import app.feedback.util.FeedbackSender;

public final class LiveDataCallback implements FeedbackSender.FeedbackListener {

    public final MutableLiveData liveData;

    public LiveDataCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override // app.feedback.util.FeedbackSender.FeedbackListener
    public final void onSent(boolean sent) {
        Pair pair = new Pair(null, Boolean.valueOf(sent));
        MutableLiveData mutableLiveData = this.liveData;
        mutableLiveData.postValue(pair);
    }

    @Override // app.feedback.util.FeedbackSender.FeedbackListener
    public final void onStatus(String status) {
        Pair pair = new Pair(status, null);
        MutableLiveData mutableLiveData = this.liveData;
        mutableLiveData.postValue(pair);
    }
}
