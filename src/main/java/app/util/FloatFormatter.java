/*
 * Drops the fraction when the float is whole: 3.0f gives "3", while 3.5f gives "3.5".
 */
package app.util;

public class FloatFormatter {

    public static String format(float value) {
        String text = null;
        int whole = (int) value;
        if (whole == value) {
            text = String.valueOf(whole);
        } else {
            text = String.valueOf(value);
        }
        return text;
    }
}
