/*
 * Decides whether paid features are unlocked and then tells the PayView to continue through
 * onPayConfigReady on every path. It skips all checks when automatic time is on and DateGate
 * reports a date outside the promo range. Next it trusts a saved key_pay_enable flag, and
 * otherwise it asks the server for the named parameter. A value of 1 sets PayState.childPaid and
 * FlagHolder.enabled and persists the flag, so later checks stay local. Attaching the view runs
 * the check with pay331.
 */
package app.mine.presenter;

import android.provider.Settings;
import android.text.TextUtils;

import app.api.ApiClient;
import app.base.BasePresenter;
import app.config.pay.DateGate;
import app.config.pay.FlagHolder;
import app.config.pay.PayState;
import app.storage.prefs.PrefsStore;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.ConfigInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;

public class PayPresenter
        extends BasePresenter<PayView> implements PayPresenterContract {


    public PayPresenter(PayView v) {
        super(v);
    }







    /**
     * 进入下一步
     */
    private void proceedToNext() {
        // Guarded because request callbacks may arrive after the view has gone.
        if (getView() != null) {
            getView().onPayConfigReady();
        }
    }

    /**
     * 检测支付配置
     */
    public void checkPayConfig(String paramName) {
        // 自动时间已开启且日期条件满足时直接进入下一步
        boolean autoTimeEnable = isAutoTimeEnabled();
        // This early exit leaves PayState and FlagHolder as they were.
        if (autoTimeEnable && DateGate.isOutsidePromoDates()) {
            proceedToNext();
            return;
        }

        // 从SP获取配置，若已开启则直接进入下一步
        boolean enable = PrefsStore.getBoolean2("key_pay_enable", false);
        if (enable) {
            PayState.childPaid = true;
            FlagHolder.enabled = true;
            proceedToNext();
            return;
        }

        // Reset before the request, so a stale true does not survive the wait or a failed request.
        PayState.childPaid = false;

        String openId = UserManager.getInstance().getOpenId();
        ApiClient.getApiService().getParamByCode(paramName,openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ConfigInfo>() {
                    @Override

                    public void onFail(int code, String message) {
                        // A failed request still lets the flow continue, with childPaid left
                        // false.
                        super.onFail(code, message);
                        // 请求失败，进入下一步
                        proceedToNext();
                    }

                    @Override
                    public void onSuccess(ConfigInfo config) {
                        // 接口返回成功
                        if (null != config){
                            String paramvalue =config.getParamvalue();
                            // TextUtils.equals accepts null, so a missing value counts as not
                            // paid.
                            if (TextUtils.equals(paramvalue, "1")) {
                                PayState.childPaid = true;
                                FlagHolder.enabled = true;
                                PrefsStore.putBoolean2("key_pay_enable", true);
                            }else {
                                PayState.childPaid = false;
                            }
                        }
                        proceedToNext();
                    }

                });
    }



    @Override
    public void attachView() {
        super.attachView();
        checkPayConfig("pay331");
    }

    public boolean isAutoTimeEnabled() {

        {
            int autoTime = 0;
            try {
                // Reads the system automatic date and time setting; any exception, including one
                // from a missing view or context, counts as disabled.
                autoTime = Settings.Global.getInt(getView().getContext().getContentResolver(),Settings.Global.AUTO_TIME);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return autoTime > 0;
        }
    }


}
