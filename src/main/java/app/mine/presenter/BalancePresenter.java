package app.mine.presenter;

import app.api.ApiClient;
import app.base.BasePresenter;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;

/**
 * Fetches the current user's balance and shows it; failures appear only as a toast.
 */
public class BalancePresenter extends BasePresenter<BalanceView> implements BalanceContract {

    public BalancePresenter(BalanceView view) {
        super(view);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void loadBalance() {
        String openId = UserManager.getInstance().getOpenId();
        ApiClient.getApiService().queryBalance(openId)
                .b(c.a.y.b_2.c())
                .a(c.a.r.b.a_2.a())
                .a(new com.zhpan.idea.net.common.b_2<MineBalanceInfo>() {
                    @Override
                    public void a(int code, String message) {
                        super.a(code, message);
                        if (getView() != null) ToastUtil.show(message);
                    }

                    @Override
                    public void a(MineBalanceInfo mineBalanceInfo) {
                        // A null body or a detached view leaves the display unchanged.
                        if (getView() != null && null != mineBalanceInfo) getView().showBalance(mineBalanceInfo);
                    }
                });

    }
}
