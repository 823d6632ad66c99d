/*
 * Holds one global mutable switch, shared statically with no synchronisation.
 */
package app.config.pay;

public class FlagHolder {
    public static boolean enabled;
}
