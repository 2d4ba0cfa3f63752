/*
 * Timer task that shows the time left in a 24-hour window starting at state.startMillis and posts
 * it as text to state.liveData; postValue allows the call from the timer's thread.
 */
package app.timer;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownState state;

    public CountdownTask(CountdownState state) {
        this.state = state;
    }

    @Override
    public void run() {
        long elapsed = System.currentTimeMillis() - state.startMillis;
        
        // Counts down from 24 hours. For example, 3,725,000 ms elapsed gives 22, 57 and 55, shown
        // as "22:57:55".
        long hours = (86400000 - elapsed) / 3600000;
        long minutes = (86400000 - elapsed) % 3600000 / 60000;
        long seconds = (86400000 - elapsed) % 60000 / 1000;
        
        // Each part is padded to two digits, so a run right at the start posts 24:00:00.
        String hoursStr = hours < 10 ? "0" + hours : hours + "";
        String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secondsStr = seconds < 10 ? "0" + seconds : seconds + "";
        
        state.liveData.postValue(hoursStr + ":" + minutesStr + ":" + secondsStr);
    }
}
