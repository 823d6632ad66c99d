/*
 * Global VIP settings, held in parallel arrays.
 */
package app.config.pay;

public class ProductConfig {
    public static boolean vipEnabled;
    /**
     * Index i across vipPrices, vipNames and vipDays describes one plan; for example, index 1 is
     * 3.99 for 92 days.
     */
    public static float[] vipPrices = {2.99f, 3.99f, 9.99f};
    public static String[] vipNames = new String[]{"开通VIP天卡", "开通VIP周卡", "开通VIP年卡"};
    public static int[] vipDays = new int[]{7, 92, 366};
    public static String priceVersion = "1";
}
