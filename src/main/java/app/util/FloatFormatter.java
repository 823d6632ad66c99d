package app.util;

public class FloatFormatter {

    public static String format(float paramFloat) {
        String str = null;
        int i = (int) paramFloat;
        // This strips ".0" from whole values, for example 2.0f gives "2".
        if (((float) i) == paramFloat) {
            str = String.valueOf(i);
        } else {
            str = String.valueOf(paramFloat);
        }
        return str;
    }
}
