/*
 * Returns 0 to bound minus 1; a bound of zero or less throws IllegalArgumentException.
 */
package app.util.random;

import java.util.Random;

public class RandomUtil {
    public static int nextInt(int bound) {
        Random random = new Random();
        return random.nextInt(bound);
    }
}
