/*
 * Works out when the user's membership ends. It fetches the user's bill list, adds up the time
 * each bill still has left after the corrected server time, stores the resulting end date in
 * preferences and reports it to a listener. It also answers whether paying for membership is
 * switched on, from a global flag plus a stored value.
 */
package app.vip;

import android.text.TextUtils;
import android.util.Log;

import app.api.ApiClient;
import app.audio.TimeSync;
import app.config.pay.FlagHolder;
import app.config.pay.ProductConfig;
import app.storage.prefs.PrefsStore;
import app.util.DateUtil;

import com.google.gson.Gson;

import com.norbeno.frameworklib.user.UserManager;

import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;

import com.zhpan.idea.net.common.ResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipTimeFetcher {

    public static void fetchVipEndTime(VipEndTimeListener listener) {
        String openID = UserManager.getInstance().getOpenId();
        // Without an openId no request is made and the listener is never called.
        if (TextUtils.isEmpty(openID)) return;

        Map<String, Object> params = new HashMap<>(3);
        params.put("page", 1);
        // Only the first page of up to 100 bills is requested, so bills beyond that never count.
        params.put("pageSize", 100);
        params.put("openId", openID);

        String jsonString = new Gson().toJson(params);
        MediaType jsonType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(jsonType, jsonString);

        ApiClient.getApiService()
                .getOrderInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<MineBillInfo>>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(List<MineBillInfo> mineBillInfoList) {
                        if (mineBillInfoList == null || mineBillInfoList.size() == 0) {
                            return;
                        }
                        // One corrected time is read before the loop, so every bill is measured
                        // against the same instant.
                        long serverTime = TimeSync.currentServerTime();
                        // 累加每笔账单在当前时间之后仍剩余的会员时长
                        long totalRemainingTime = 0;
                        for (MineBillInfo mineBillInfo : mineBillInfoList) {
                            if (mineBillInfo == null) continue;
                            String desc = mineBillInfo.getDesc();
                            String time = mineBillInfo.getTime();
                            if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(time)) continue;

                            // Plan length is found by checking whether the description contains a
                            // plan name, in order, and the first match wins. A bill matching none
                            // keeps 0 days, so it ends at its purchase time and adds nothing once
                            // that time has passed.
                            int payVipDay = 0;
                            if (desc.contains(ProductConfig.vipNames[0])) {
                                payVipDay = ProductConfig.vipDays[0];
                            } else if (desc.contains(ProductConfig.vipNames[1])) {
                                payVipDay = ProductConfig.vipDays[1];
                            } else if (desc.contains(ProductConfig.vipNames[2])) {
                                payVipDay = ProductConfig.vipDays[2];
                            }

                            long billEndTime = DateUtil.parseDefault(time) + DateUtil.daysToMillis(payVipDay);
                            // Remaining times are summed, so overlapping plans stack: with 20 days
                            // left on one bill and 25 on another, the end date comes out 45 days
                            // after now.
                            long leftTime = billEndTime - serverTime;
                            if (leftTime > 0) totalRemainingTime += leftTime;
                        }

                        // Nothing is saved or reported when no time remains, so the listener hears
                        // only about an active membership, always with hasPaid true.
                        if (totalRemainingTime > 0) {
                            String vipEndTime = DateUtil.formatDefault(serverTime + totalRemainingTime);
                            saveVipEndTime(vipEndTime);

                            if (listener != null) {
                                // The shown time is the first bill's time, in the order the server
                                // returned the bills.
                                listener.onVipEndTimeResult(true, mineBillInfoList.get(0).getTime(), vipEndTime);
                            }
                            Log.d(">vip ", "getVipEndTimeByServer endTime : " + vipEndTime);
                        }
                    }
                });
    }

    public static void saveVipEndTime(String vipEndTime) {
        if (!TextUtils.isEmpty(vipEndTime)) {
            PrefsStore.putString2("sp_key_vip_end_time", vipEndTime);
        }
    }

    /**
     * 支付功能开关：全局开关开启，且本地保存的开关值为 "1"
     */
    public static boolean isVipPayEnabled() {
        if (!FlagHolder.enabled) return false;
        // When no value is stored, ProductConfig.priceVersion is the fallback, so payment is
        // enabled only if the stored or default value equals "1".
        String string = PrefsStore.getString2("sp_key_pay_enable", ProductConfig.priceVersion);
        return TextUtils.equals(string, "1");
    }
}
