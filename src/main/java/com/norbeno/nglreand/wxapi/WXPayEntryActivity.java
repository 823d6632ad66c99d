/*
 * Receives WeChat's answer to a payment and closes straight away. A successful payment posts event
 * 5 with no data; a cancel or failure only shows a toast. The WeChat API is built with
 * RegisterActivity.WX_APP_ID.
 */
package com.norbeno.nglreand.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.event.EventMessage;
import app.util.ToastUtil;

import com.norbeno.nglreand.ui.rq.activity.RegisterActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: when paid, event 5 tells the balance screens to reload.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes the payment answer to onResp on this object before finish runs.
        WXAPIFactory.createWXAPI(this, RegisterActivity.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Event 5 has no payload; subscribers only learn that a payment went through.
            EventBus.getDefault().post(new EventMessage<>(5));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.show("已取消支付");
        } else {
            ToastUtil.show("支付失败");
        }
    }
}
