/*
 * Time helpers: format a millisecond duration as elapsed time, format or compare timestamps as
 * yyyy-MM-dd days in the default time zone, read a video's duration, and find the start of today.
 * No method here uses weekStartMillis.
 */
package app.util;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /**
     * Format duration.
     *
     * @param duration The timeMillis.
     * @return formatDuration
     */
    public static String formatDuration(long duration) {
        // 不足1s按1s算。。
        long seconds = duration / 1000L;
        // Integer division drops the remainder, so 0 to 999 ms shows as one second. For example,
        // 2500 ms gives 2 seconds, formatted as 00:02.
        if (seconds == 0) {
            seconds++;
        }
        return DateUtils.formatElapsedTime(seconds);
    }


    /**
     * format date to string.
     */
    public static String formatDate(long date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String str = null;
        str = sdf.format(new Date(date));

        return str;
    }


    /**
     * Returns 0 when the file can't be read or has no duration tag. A null metadata value makes
     * parseLong throw, which the catch absorbs.
     */
    public static long getVideoDuration(String filePath) {
        long dur = 0;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            dur = Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    // release declares IOException on newer API levels, hence this catch.
                    mmr.release();
                } catch (IOException ignored) {
                }
            }
        }
        return dur;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1); // 将时间戳转换为日期对象
        Date date2 = new Date(time2); // 将时间戳转换为日期对象

        // Days are compared in the local time zone, so 23:30 and 00:10 the next morning count as
        // different days.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String day1 = sdf.format(date1);
        String day2 = sdf.format(date2);

        return day1.equals(day2);
    }

    /**
     * The start of the current week, kept by whoever last worked it out; 0 until then.
     */
    public static long weekStartMillis;

    /**
     * Midnight at the start of today, in the default time zone, in milliseconds.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


}
