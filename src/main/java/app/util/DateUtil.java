/*
 * Converts epoch milliseconds to strings and back with SimpleDateFormat, using the default locale
 * and time zone and building a new formatter on each call. DatePattern holds three preset
 * patterns, and SS is the one used by formatDefault and parseDefault.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public enum DatePattern {
        NORMAL("yyyy-MM-dd HH:mm"),
        DD("yyyy-MM-dd"),
        SS("yyyy-MM-dd HH:mm:ss");

        private String pattern;

        DatePattern(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    public static String formatDefault(long time) {
        return format(DatePattern.SS.getPattern(), time);
    }

    public static String format(String pattern, long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    public static long parseDefault(String time) {
        return parse(DatePattern.SS.getPattern(), time);
    }

    public static long parse(String pattern, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            // A ParseException makes the result 0, which cannot be told apart from a real
            // epoch-zero time.
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static long daysToMillis(int days) {
        // The cast to long comes first so the product does not overflow int: 30 days gives
        // 2,592,000,000, which is above Integer.MAX_VALUE.
        return (long) days * 24 * 60 * 60 * 1000;
    }
}
