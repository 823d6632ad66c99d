/*
 * Declares WeChat payment, balance loading and recharge item loading for a recharge list.
 */
package app.mine.presenter;

public interface RechargeListContract {

    void payWithWeChat(float totalFee, int type, String desc);

    void loadBalance();

    void loadRechargeItems();
}
