/*
 * Handles recharging. Attaching the view loads the current balance, and submitPayment posts a
 * purchase of the given type, price and description as JSON to buyCommodity. On a non-null
 * response the view shows the payment result. The recharge is also reported to analytics and
 * recorded through PayRecorder, tagged with the user's nickname and open id. A null response is
 * routed to onFail with code -1. Network work runs on an IO thread and callbacks on the main
 * thread.
 */
package app.mine.presenter;

import android.text.TextUtils;

import app.analytics.umeng.Analytics;
import app.api.ApiClient;
import app.base.BasePresenter;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;

import isay.bmoblib.game.PayRecorder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;
import com.google.gson.Gson;

public class RechargePresenter extends BasePresenter<RechargeView> implements RechargeContract {

    public RechargePresenter(RechargeView view) {
        super(view);
    }


    /**
     * type is final so the callback can pass the same value to showPaySuccess.
     */
    public void submitPayment(final int type, float price, String description) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("price", price);
        map.put("desc", description);
        map.put("openId", UserManager.getInstance().getOpenId());
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiClient.getApiService().buyCommodity(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PaySuccessInfo>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(PaySuccessInfo paySuccessInfo) {
                        if (null != paySuccessInfo) {
                            if (getView() != null) getView().showPaySuccess(paySuccessInfo, type);
                            String desc = paySuccessInfo.getDesc();
                            // Reporting uses the price and description returned by the server, not
                            // the values submitted.
                            String price = paySuccessInfo.getPrice() + "";
                            String userInfo = UserManager.getInstance().getNickname() + "+" + UserManager.getInstance().getOpenId();
                            // Both recorders need the host activity, so nothing is reported once
                            // the view is gone, even though the payment succeeded.
                            if (getView() != null) {
                                Analytics.reportRecharge(getView().getHostActivity(), desc, price, userInfo);
                                PayRecorder.recordRecharge(getView().getHostActivity(), desc, price, userInfo);
                            }

                        }else {
                            // Reuses the failure path, so a null body shows the same toast as a
                            // server error.
                            onFail(-1, "数据解析错误");
                        }
                    }
                });


    }

    @Override
    public void attachView() {
        super.attachView();
        // Each attach refreshes the balance shown on the recharge screen.
        loadBalanceInfo();
    }

    public void loadBalanceInfo() {
        String openId = UserManager.getInstance().getOpenId();
        // Without an open id no request is sent, and the view gets no callback at all.
        if (!TextUtils.isEmpty(openId))
            ApiClient.getApiService().getUserInfo(openId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<MineBalanceInfo>() {
                        @Override
                        public void onFail(int code, String message) {
                            super.onFail(code, message);
                            if (getView() != null) ToastUtil.show(message);
                        }

                        @Override
                        public void onSuccess(MineBalanceInfo mineBalanceInfo) {
                            if (getView() != null && null != mineBalanceInfo)
                                getView().showBalance(mineBalanceInfo);
                        }
                    });

    }

}
