/*
 * Registers or logs in a user by posting an openId, nickname and avatar as JSON to the
 * registerUser endpoint, then reports back through LoginView. The request runs on the io scheduler
 * and its result is delivered on the Android main thread, so the view callbacks run on the UI
 * thread. On success the returned user gets the openId, is stored in UserManager and passes its
 * server time to TimeSync before the view is told. On failure the code and message go to
 * onLoginError.
 */
package app.mine.presenter;

import app.api.ApiClient;
import app.audio.TimeSync;
import app.base.BasePresenter;
import com.google.gson.Gson;
import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.frameworklib.user.UserManager;
import com.zhpan.idea.net.common.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 登录Presenter
 */
public class LoginPresenter extends BasePresenter<LoginView> implements LoginPresenterContract {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String openId, String nickName, String avatar) {
        System.out.println(">>>>openId ; "+openId);
        Map<String, Object> map = new HashMap<>();
        map.put("username", "");
        map.put("userpwd", "");
        // Each optional field is put only when its argument is non-null, so a missing value leaves
        // that key out of the request map.
        if (openId != null)
            map.put("openId", openId);
        if (nickName != null)
            map.put("nickname", nickName);
        if (avatar != null)
            map.put("avatar", avatar);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiClient.getApiService().registerUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer's handling runs first. The view is told only if it is
                        // still attached, because getView() can be null after detaching.
                        super.onFail(code, msg);
                        if (getView() != null) {
                            getView().onLoginError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            if (getView() != null) {
                                // The openId passed to login is copied onto the returned user
                                // before it is saved. Saving, time sync and the success callback
                                // all happen only while the view is still attached.
                                userInfo.setOpenId(openId);
                                UserManager.getInstance().saveUserInfo(userInfo);
                                TimeSync.saveTimeDeviation(userInfo.getSystime());
                                // 通知View登录成功
                                getView().onLoginSuccess(userInfo);
                            }
                        }
                    }
                });
    }


}
