/*
 * Lenient helpers for parsing and formatting numbers; on bad input they print the stack trace and
 * fall back to a default instead of throwing.
 */
package app.util;

public class NumberUtil {

    public static int parseInt(CharSequence s) {
        // Null, empty or non-numeric input all yield -1, so a real -1 cannot be told apart from a
        // failure; parseLong works the same way.
        int x = -1;
        try {
            x = Integer.valueOf(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    public static String toTrimmedString(float f) {
        String s;
        if (f == (int) f) {
            s = String.valueOf((int) f);
        } else {
            s = String.valueOf(f);
        }
        return s;
    }

    public static String trimFloatString(String f) {
        String s;
        try {
            s = toTrimmedString(Float.valueOf(f));
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable input is returned unchanged: "abc" stays "abc", while "2.50" becomes
            // "2.5".
            return f;
        }
        return s;
    }

    public static long parseLong(String s) {
        long x = -1;
        try {
            x = Long.valueOf(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    public static String formatTwoDecimals(float number) {
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", number);
    }
}
