/*
 * Receives WeChat's answer to a login request and turns it into an event-bus message, then closes
 * straight away. handleIntent hands the answer to onResp on this object. A successful auth posts
 * event 1 with the authorisation code. A cancelled or failed auth posts 10003 or 10002 with a
 * message string, which RegisterActivity.onLoginEvent shows as a toast.
 */
package com.norbeno.nglreand.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.event.EventMessage;

import com.norbeno.frameworklib.login.loginwx.WxLoginHelper;
import com.norbeno.nglreand.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a login request: the authorisation code goes on as event 1, which
 * UserLoginView waits for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity finishes right after the answer is handled, since it sets no screen of its
        // own.
        WXAPIFactory.createWXAPI(this, WxLoginHelper.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login answers are handled; any other response is ignored.
        if (!(resp instanceof SendAuth.Resp)) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Event 1 carries the code string, not a user.
            EventBus.getDefault().post(new EventMessage<>(1, ((SendAuth.Resp) resp).code));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBus.getDefault().post(new EventMessage<>(10003, getString(R.string.str_cancel_login)));
        } else {
            EventBus.getDefault().post(new EventMessage<>(10002, getString(R.string.str_error_login)));
        }
    }
}
