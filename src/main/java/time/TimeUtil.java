/*
 * Static day-boundary helper plus one shared week-start field, which nothing in this class
 * updates.
 */
package time;

import java.util.Calendar;

/**
 * Day and week boundaries for showing how long ago something happened.
 */
public final class TimeUtil {

    /**
     * Start of the current week as last worked out by a caller, or 0 before that; callers check it
     * is still the current week before using it.
     */
    public static long weekStartMillis = 0L;

    private TimeUtil() {
    }

    /**
     * Today at 00:00 in the default time zone.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR, sets the 24-hour field; clearing all four fields turns a call at
        // 15:42:10.500 into that day's 00:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
