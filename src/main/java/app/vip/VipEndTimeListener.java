/*
 * Callback for the result of a membership end-time lookup: the paid flag, the time to show and the
 * end time.
 */
package app.vip;

public interface VipEndTimeListener {
    void onVipEndTimeResult(boolean hasPaid, String showTime, String vipEndTime);
}
