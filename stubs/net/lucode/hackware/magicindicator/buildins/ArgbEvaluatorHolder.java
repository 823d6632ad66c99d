/*
 * Stand-in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator, not
 * served): the colour a fraction of the way from one colour to another, channel by channel.
 */
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            // Rounds each channel, where the library truncates (128, not 127, halfway from 0 to
            // 255).
            color |= (start + Math.round(fraction * (end - start))) << shift;
        }
        return color;
    }
}
