/*
 * Fetches server configuration parameters, either one by code or all of them, and shows the result
 * to a ConfigView as a Gson-produced JSON string. Both loaders read the open id from UserManager,
 * request on an IO thread and call back on the main thread. A null body is shown as an error text
 * instead of JSON. A failure only shows a toast with the server message.
 */
package app.mine.presenter;

import app.api.ApiClient;
import app.base.BasePresenter;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.ConfigInfo;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;
import com.google.gson.Gson;

public class ConfigPresenter extends BasePresenter<ConfigView> implements ConfigContract {

    public ConfigPresenter(ConfigView view) {
        super(view);
    }


    /**
     * Requests the single parameter named paramName for the current user; the response object is
     * serialized back to JSON before display.
     */
    public void loadConfig(String paramName) {
        String openId = UserManager.getInstance().getOpenId();
        ApiClient.getApiService().getParamByCode(paramName,openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ConfigInfo>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(ConfigInfo config) {
                        if (null != config) {
                            String json = new Gson().toJson(config);
                            // Success reaches the view directly through getView(), so the
                            // presenter expects the view to still be attached when the response
                            // arrives.
                            getView().showConfig(json);
                        } else {
                            getView().showConfig("数据解析错误");
                        }
                    }

                });
    }

    /**
     *
     * 列出配置列表
     *
     */
    public void loadConfigList() {
        String openId = UserManager.getInstance().getOpenId();
        // Same flow as loadConfig, but the whole parameter list is serialized into one JSON array
        // string.
        ApiClient.getApiService().getAllParams(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<ConfigInfo>>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(List<ConfigInfo> config) {
                        if (null != config) {
                            String json = new Gson().toJson(config);
                            getView().showConfig(json);
                        } else {
                            getView().showConfig("数据解析错误");
                        }
                    }

                });
    }



}
