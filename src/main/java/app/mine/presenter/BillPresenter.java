/*
 * Loads one page of the user's bills. It builds a JSON body holding page, page size and open id,
 * posts it through getOrderInfo on an IO thread, and reports the list, or the error code and
 * message, to a BillView on the main thread. With no open id the request is skipped and the view
 * is only told to finish refreshing.
 */
package app.mine.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.BasePresenter;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;
import com.google.gson.Gson;

public class BillPresenter
        extends BasePresenter<BillView> implements BillContract {

    public BillPresenter(BillView view) {
        super(view);
    }

    public void loadBills(int page) {
        String openId = UserManager.getInstance().getOpenId();
        if (TextUtils.isEmpty(openId)) {
            // No callback will come for a skipped request, so the refresh indicator must be ended
            // here or it keeps spinning.
            view.finishRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Read through getPageSize rather than a literal, so a subclass can change the fixed 10.
        map.put("pageSize", getPageSize());
        map.put("openId", openId);
        String billJson = new Gson().toJson(map);//获得对象的json字符串
        RequestBody param = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), billJson);

        ApiClient.getApiService().getOrderInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<MineBillInfo>>() {
                    @Override

                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if (getView() != null) {
                            // The code and message go to the view unchanged, so the view decides
                            // how to show the failure.
                            getView().showBillError(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(List<MineBillInfo> bills) {
                        // 接口返回成功
                        if (getView() != null) {
                            getView().showBills(bills);
                        }
                    }

                });
    }


    public int getPageSize() {
        return 10;
    }

}
