/*
 * Copies colour resource ids from the app's generated R class into constants, so framework code in
 * other packages reads them through app.resource.
 */
package app.resource;

import com.norbeno.nglreand.R;

/**
 * Colour resource ids read by the framework code.
 */
public final class ColorRes {
    public static final int white = R.color.white;
    public static final int colorWindowGrey = R.color.colorWindowGrey;
    public static final int grey_a5a5a5 = R.color.grey_a5a5a5;
    public static final int red_f4333c = R.color.red_f4333c;
    public static final int grey_b2b2b2 = R.color.grey_b2b2b2;
    public static final int blue_01aaee = R.color.blue_01aaee;
    public static final int colorTab = R.color.colorTab;
    public static final int colorTabLight = R.color.colorTabLight;
}
