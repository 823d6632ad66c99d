package app.mine.presenter;

public interface DetailContract {

    void payWithWeChat(float totalFee, int type, String desc);

    void loadBalance();

    void loadRechargeItems();
}
