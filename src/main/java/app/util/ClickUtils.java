/*
 * isFastClick returns true within 300ms of the last accepted click and leaves the stored time
 * unchanged. For clicks at t, t+200 and t+350, the second is rejected and the third is accepted.
 */
package app.util;

public class ClickUtils {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();   //当前系统时间
        long elapsed = time - lastClickTime;   //与上次时间之差
        if (0 <= elapsed && elapsed <= 300) {
            return true;     //两次点击间隔不超过300ms 不生效
        }
        lastClickTime = time;    //更新时间
        return false;
    }
}
