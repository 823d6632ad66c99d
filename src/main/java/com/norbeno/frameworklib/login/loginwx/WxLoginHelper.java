/*
 * Runs the WeChat OAuth login in steps across a singleton and static fields. regToWx stores the
 * app id and secret and registers the API. wxLogin asks WeChat for an authorisation code.
 * obtainWxUserInfo exchanges a code for a token, tagged 2. The handler parses that reply, keeps
 * the openid in a static field and requests the profile, tagged 4. It then posts event 10001 with
 * a ThirdUserInfo, or 10002 with the error text. wxLogin and obtainWxUserInfo depend on what
 * regToWx sets, so it must run first.
 */
package com.norbeno.frameworklib.login.loginwx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.resource.ResourceIds;
import app.event.EventMessage;

import com.google.gson.Gson;
import com.norbeno.frameworklib.login.UserLoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class WxLoginHelper {


    private IWXAPI api;

    private static WxLoginHelper instance;

    public static WxLoginHelper getInstance() {
        if (instance == null) {
            instance = new WxLoginHelper();
        }
        return instance;
    }

    /**
     * Set by regToWx and read when the token URL is built.
     */
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
    /**
     * Openid from the token reply, kept so the later profile step can put it into the
     * ThirdUserInfo.
     */
    public static String openId = "";
    public static String WX_API_URL = "https://api.weixin.qq.com/";


    // 用授权code换取access_token，结果交给WxApiHandler处理
    public void obtainWxUserInfo(String code) {
        // Example: with app id a, secret s and code c, the query becomes
        // appid=a&secret=s&code=c&grant_type=authorization_code.
        String WXLoginUrl = String.format(WX_API_URL + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", WX_APP_ID, WX_APP_SECRET, code);

        // Each call replaces the stored handler. The no-argument Handler binds to the calling
        // thread's looper, which is the main thread when called from UserLoginView.getCodeSuccess.
        // Tag 2 selects the token branch of handleMessage.
        handler = new WxApiHandler();
        WxNetworkUtil.sendWxAPI(handler, WXLoginUrl, 2);
    }

    /**
     * Static so the static handler class can send the follow-up profile request through the same
     * handler.
     */
    private static WxApiHandler handler;

    /**
     * 注册到微信
     * @param context 上下文
     */
    public void regToWx(Context context, String appId, String appSecret) {
        WX_APP_ID = appId;
        WX_APP_SECRET = appSecret;
        // wxLogin uses api without a check, so this must run before it.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * 第一步请求Code
     */
    public void wxLogin() {
        // Asks for the snsapi_userinfo scope; the code returned for this request is what
        // obtainWxUserInfo exchanges.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


    /**
     * 用来处理微信服务器回调消息
     */
    private static class WxApiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Both replies are read as JSON from the "result" string of the message bundle.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 2:
                    WxLoginBean tokenInfo = analysisTokenInfo(bundle);
                    // A reply without an openid counts as a failure even if it parsed, and ends
                    // the flow with event 10002.
                    if (tokenInfo == null || tokenInfo.getOpenid() == null) {
                        String msgString = LitePalApplication.getContext().getString(ResourceIds.str_error_login);
                        EventBus.getDefault().post(new EventMessage<>(10002, msgString));
                        return;
                    }
                    openId = tokenInfo.getOpenid();
                    String WXUserInfoUrl = String.format(WX_API_URL + "sns/userinfo?access_token=%s&openid=%s", tokenInfo.getAccess_token(), tokenInfo.getOpenid());
                    // Chains to the profile request through the same static handler; tag 4 brings
                    // its reply back to the next case.
                    WxNetworkUtil.sendWxAPI(handler, WXUserInfoUrl, 4);
                    break;

                case 4:
                    WxLoginInfoBean loginInfoBean = analysisUserInfo(bundle);

                    // A missing nickname is treated as a failed profile reply.
                    if (loginInfoBean != null && loginInfoBean.getNickname() != null) {
                        ThirdUserInfo userInfo = new ThirdUserInfo();
                        userInfo.setAvatarUrl(loginInfoBean.getHeadimgurl());
                        userInfo.setNickName(loginInfoBean.getNickname());
                        userInfo.setSex(loginInfoBean.getSex());
                        userInfo.setOpenId(openId);
                        // Records the channel so the next initView places the last-login label
                        // under the WeChat icon.
                        UserLoginView.loginSuccess("WX-APP");
                        EventBus.getDefault().post(new EventMessage<>(10001, userInfo));
                    } else {
                        String msgString = LitePalApplication.getContext().getString(ResourceIds.str_error_login);
                        EventBus.getDefault().post(new EventMessage<>(10002, msgString));
                    }
                    break;
            }
        }
    }


    /**
     * Returns null if the string cannot be parsed, after printing the exception, so callers need
     * only a null check; analysisTokenInfo works the same way for the token reply.
     */
    private static WxLoginInfoBean analysisUserInfo(Bundle bundle) {
        WxLoginInfoBean loginInfoBean = null;
        try {
            Gson converter = new Gson();
            loginInfoBean = converter.fromJson(bundle.getString("result"), WxLoginInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginInfoBean;
    }

    private static WxLoginBean analysisTokenInfo(Bundle bundle) {
        WxLoginBean tokenInfo = null;
        try {
            Gson converter = new Gson();
            tokenInfo = converter.fromJson(bundle.getString("result"), WxLoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenInfo;
    }
}
