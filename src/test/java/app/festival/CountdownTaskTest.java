/*
 * Checks a countdown one step at a time by calling run directly. Each run reports the remaining
 * time to the listener as days:hours:minutes:seconds and then takes one second off. The run that
 * starts in the last second also reports finish. A timer with no listener still counts down.
 */
package app.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CountdownTaskTest {

    private static final class Recorder implements CountdownTimer.Listener {
        final List<String> ticks = new ArrayList<>();
        int finishes;

        @Override
        public void onTick(String timerText) {
            ticks.add(timerText);
        }

        @Override
        public void onFinish() {
            finishes++;
        }
    }

    @Test
    public void ticksDaysHoursMinutesSecondsAndCountsDown() {
        // 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, hence 1:01:01:01. After two runs
        // 2,000 ms are gone, which leaves 90,059,000.
        CountdownTimer timer = new CountdownTimer(90_061_000L);
        Recorder recorder = new Recorder();
        timer.listener = recorder;
        CountdownTask task = new CountdownTask(timer);

        task.run();
        task.run();

        assertEquals(List.of("1:01:01:01", "1:01:01:00"), recorder.ticks);
        assertEquals(90_059_000L, timer.remainingMillis);
        assertEquals(0, recorder.finishes);
    }

    @Test
    public void finishesInTheLastSecondAndToleratesNoListener() {
        CountdownTimer timer = new CountdownTimer(1_000L);
        Recorder recorder = new Recorder();
        timer.listener = recorder;
        new CountdownTask(timer).run();
        assertEquals(1, recorder.finishes);
        assertEquals(List.of("0:00:00:01"), recorder.ticks);

        // 500 ms minus one second goes below zero, and with no listener set the run must not
        // throw.
        CountdownTimer silent = new CountdownTimer(500L);
        new CountdownTask(silent).run();
        assertTrue(silent.remainingMillis < 0);
    }
}
