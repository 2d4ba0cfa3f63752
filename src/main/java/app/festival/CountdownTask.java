/*
 * Formats and reports one countdown step each time it runs. It reads the shared CountdownTimer's
 * remaining milliseconds, sends a days:hh:mm:ss string to the listener, then subtracts one second.
 * When 1000 ms or less remain, onFinish is called before that tick.
 */
package app.festival;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownTimer timer;

    public CountdownTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (timer.remainingMillis <= 1000) {
            if (timer.listener != null) {
                timer.listener.onFinish();
            }
        }

        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 1:01:01:01;
        // the day count is not zero-padded.
        long days = (long) (timer.remainingMillis / (86400000));
        long hours = (long) ((timer.remainingMillis % (86400000)) / (3600000));
        long minutes = (long) ((timer.remainingMillis % (3600000)) / (60000));
        long seconds = (long) ((timer.remainingMillis % (60000)) / 1000);

        String dayText = "" + days;
        String hourText = hours < 10 ? "0" + hours : ("" + hours);
        String minuteText = minutes < 10 ? "0" + minutes : ("" + minutes);
        String secondText = seconds < 10 ? "0" + seconds : ("" + seconds);

        if (timer.listener != null) {
            timer.listener.onTick(dayText + ":" + hourText + ":" + minuteText + ":" + secondText);
        }
        timer.remainingMillis -= 1000;
    }
}
