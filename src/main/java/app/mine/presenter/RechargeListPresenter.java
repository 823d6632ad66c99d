/*
 * Drives the recharge screen. It builds the fixed list of recharge tiers, loads the user's diamond
 * balance and starts a WeChat payment for a chosen amount. Both network calls use the openId
 * stored in UserManager, run on the io scheduler and deliver on the main thread. Failures show the
 * server message as a toast, and results reach RechargeListView only while it is attached.
 */
package app.mine.presenter;

import app.api.ApiClient;
import app.base.BasePresenter;
import app.config.pay.PriceScale;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeItemInfo;
import com.norbeno.nglreand.wxapi.WxPayUtils;
import com.zhpan.idea.net.common.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargeListPresenter extends BasePresenter<RechargeListView> implements RechargeListContract {
    public RechargeListPresenter(RechargeListView view) {
        super(view);
    }

    @Override
    public void payWithWeChat(float totalFee,int type, String desc) {
        // The body pairs the stored openId with totalFee as the price, plus a fixed description
        // and the app id, serialized as UTF-8 JSON.
        String openId = UserManager.getInstance().getOpenId();
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("price", totalFee);
        map.put("desc", "充值");
        map.put("appId", "YOUR_WECHAT_APP_ID");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiClient.getApiService().createWeixinPay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RechargeInfo>() {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if(getView()!=null){
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onSuccess(RechargeInfo rechargeInfo) {
                        if(getView()!=null){
                            if(rechargeInfo!=null){
                                // The server's RechargeInfo is handed to WxPayUtils.pay with the
                                // view's host context. The presenter receives no further result
                                // from there, and a null response does nothing.
                                WxPayUtils.pay(getView().getHostContext(), rechargeInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadBalance() {
        String openId = UserManager.getInstance().getOpenId();
        // Fetches the balance for the stored openId. A non-null MineBalanceInfo is passed to
        // showBalance.
        ApiClient.getApiService().getUserInfo(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MineBalanceInfo>() {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if(getView()!=null){
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onSuccess(MineBalanceInfo balanceInfo) {
                        if(getView()!=null){
                            if(balanceInfo!=null){
                                getView().showBalance(balanceInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadRechargeItems() {
        ArrayList<RechargeItemInfo> list = new ArrayList<>();
        // Tiers are base amounts scaled by PriceScale.multiplier, the same factor the pay dialogs
        // divide by to get a fee. With a multiplier of 10 the tiers would be 20, 200, 400, 680,
        // 880 and 2880.
        final int multiplier = PriceScale.multiplier;
        list.add(new RechargeItemInfo(2.0F*multiplier));
        list.add(new RechargeItemInfo( 20*multiplier));
        list.add(new RechargeItemInfo( 40*multiplier));
        list.add(new RechargeItemInfo( 68*multiplier));
        list.add(new RechargeItemInfo( 88*multiplier));
        list.add(new RechargeItemInfo( 288*multiplier));
        // The list is built locally with no request, and the view receives the tiers in the order
        // they were added.
        getView().showRechargeItems(list);
    }
}
