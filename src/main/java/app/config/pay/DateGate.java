/*
 * Compares today's day string, formatted by DateUtil with the DD pattern, against fixed strings to
 * gate pay features.
 */
package app.config.pay;

import app.util.DateUtil;

public class DateGate {
    public static boolean isDateAllowed() {
        String now = DateUtil.formatNow(DateUtil.DatePattern.DD.getPattern());
        if (!"".contains(now)) return true;
        return false;
    }

    public static boolean isOutsidePromoDates() {
        String now = DateUtil.formatNow(DateUtil.DatePattern.DD.getPattern());
        // Substring match: today counts as listed if its formatted text appears anywhere in the
        // comma-separated list.
        if (!"2020-11-07,2020-11-08,2020-11-09".contains(now)) return true;
        return false;
    }
}
