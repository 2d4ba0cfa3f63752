/*
 * ViewModel that owns the countdown's start time, fixed when the model is constructed, its Timer,
 * and the LiveData of posted text.
 */
package app.timer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;

/**
 * The pro upgrade dialog's 24-hour countdown, kept in a view model so it survives view
 * recreation: when it started, the Timer that ticks it, and the "HH:MM:SS" text CountdownTask
 * posts each second.
 */
public final class CountdownState extends ViewModel {
    public final long startMillis = System.currentTimeMillis();
    public Timer timer;
    public final MutableLiveData<String> liveData = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // Cancelling stops the ticks once the owner is gone for good, and the null marks that no
        // timer is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
