package app.timer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;

/**
 * Keeps a 24-hour countdown across view recreations: the time it started, the timer that ticks
 * it and the "hh:mm:ss" text it shows.
 */
public final class CountdownState extends ViewModel {
    public final long startMillis = System.currentTimeMillis();
    public final MutableLiveData<String> state = new MutableLiveData<>();
    public Timer timer;

    @Override
    protected void onCleared() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
