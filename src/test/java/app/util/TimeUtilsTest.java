/*
 * Checks duration formatting as minutes and seconds, and calendar-day comparison in the default
 * time zone.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void durationUnderOneSecondCountsAsOneAndTruncates() {
        // 400 ms shows as a full second, while 61,500 ms drops its half second to give 01:01.
        assertEquals("00:01", TimeUtils.formatDuration(400));
        assertEquals("01:01", TimeUtils.formatDuration(61500));
    }

    @Test
    public void sameDayComparesCalendarDates() {
        long day = 86_400_000L;
        // Day 10 plus half a day, minus the zone's offset, is local noon. One hour later is the
        // same date, and one day later is not.
        long noon = 10 * day + day / 2 - java.util.TimeZone.getDefault().getOffset(10 * day);
        assertTrue(TimeUtils.isSameDay(noon, noon + 3_600_000L));
        assertFalse(TimeUtils.isSameDay(noon, noon + day));
    }
}
