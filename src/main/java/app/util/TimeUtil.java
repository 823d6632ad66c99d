/*
 * formatDuration drops leftover milliseconds and prints MM:SS, or H:MM:SS from one hour up, so
 * 125000 gives "02:05". formatDate prints the day in the default time zone.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;

public class TimeUtil {

    public static String formatDuration(long totalMilliSeconds) {
        return DateUtils.formatElapsedTime(totalMilliSeconds / 1000);
    }

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(millis);
    }
}
