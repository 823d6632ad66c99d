/*
 * Sends a server-made WeChat prepay order to the WeChat app. It builds an API with the order's app
 * id, registers it, copies every field of RechargeInfo into a PayReq and sends it. WeChat's answer
 * does not come back here but to WXPayEntryActivity.onResp.
 */
package com.norbeno.nglreand.wxapi;

import android.content.Context;

import com.norbeno.nglreand.ui.rq.bean.RechargeInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends the server's prepay order to WeChat; WeChat answers in WXPayEntryActivity.
 */
public class WxPayUtils {

    public static void pay(Context context, RechargeInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, info.getAppid());
        // Registers before sendReq, using the app id that came with the order.
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // Returns as soon as the request is sent; the payment result arrives later in
        // WXPayEntryActivity.
        api.sendReq(req);
    }
}
