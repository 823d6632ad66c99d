/*
 * Scales prices by a global multiplier and formats the scaled value as text.
 */
package app.config.pay;

import app.util.NumberUtil;

public class PriceScale {
    public static int multiplier = 1;
    public static int bonus = 0;
    public static String currencyName = "钻石";

    public static String formatPrice(float p) {
        return NumberUtil.trimFloatString(NumberUtil.formatTwoDecimals(scale(p)));
    }

    /**
     * With a multiplier of 10, 0.99f becomes about 9.9. Float rounding can add a tiny error before
     * formatting.
     */
    public static float scale(float p) {
        return p * multiplier;
    }
}
