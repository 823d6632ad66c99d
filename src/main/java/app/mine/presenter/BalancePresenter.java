/*
 * Fetches the signed-in user's balance on an IO thread and hands it to a BalanceView on the main
 * thread. loadBalance reads the open id from UserManager and calls getUserInfo. It delivers a
 * non-null result to showBalance, and a failure shows the server message as a toast. Both
 * callbacks check getView() first, so a detached view is skipped.
 */
package app.mine.presenter;

import app.api.ApiClient;
import app.base.BasePresenter;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;

public class BalancePresenter extends BasePresenter<BalanceView> implements BalanceContract {

    public BalancePresenter(BalanceView view) {
        super(view);
    }

    /**
     * Only calls through, so attaching loads nothing; the balance is fetched only when loadBalance
     * is called.
     */
    @Override
    public void attachView() {
        super.attachView();
    }

    public void loadBalance() {
        String openId = UserManager.getInstance().getOpenId();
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
                        if (getView() != null && null != mineBalanceInfo) getView().showBalance(mineBalanceInfo);
                    }
                });

    }
}
