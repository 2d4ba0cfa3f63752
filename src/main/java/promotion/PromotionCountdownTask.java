/*
 * TimerTask that converts the time left in a PromotionCountdown into HH:MM:SS and hands it to the
 * listener.
 */
package promotion;

import java.util.TimerTask;

public final class PromotionCountdownTask extends TimerTask {
    public final PromotionCountdown countdown;

    public PromotionCountdownTask(PromotionCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void run() {
        // Clamped at zero, so every tick after 24 hours reports 00:00:00.
        long remaining = Math.max(0L, 86400000L - (System.currentTimeMillis() - countdown.startMillis));
        // Example: 3,723,000 ms left gives 1 h, 2 min and 3 s, shown as 01:02:03.
        long hours = remaining / 3600000;
        long minutes = remaining % 3600000 / 60000;
        long seconds = remaining % 60000 / 1000;

        // Each field shows two digits.
        String hoursStr = hours < 10 ? "0" + hours : hours + "";
        String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secondsStr = seconds < 10 ? "0" + seconds : seconds + "";

        if (countdown.listener != null) {
            countdown.listener.onTick(hoursStr + ":" + minutesStr + ":" + secondsStr);
        }
    }
}
