package app.api;

import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.nglreand.ui.rq.bean.ConfigInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeInfo;

import i.o.a_2;
import i.o.e_2;
import i.o.i_2;
import i.o.l;
import i.o.q;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Retrofit-style service; every call returns a c.a.i_2 stream and sends a JSON content-type
 * header, including the GET calls that have no body.
 */
public interface ApiService {

    /**
     * Query-string GET; openId identifies the user and is passed through unchanged.
     */
    @e_2("application/param/getParamAll")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<List<ConfigInfo>> getAllParams(@q("openId") String openId);

    @e_2("application/param/getParamCode")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<ConfigInfo> getParamByCode(@q("code") String code, @q("openId") String openId);

    @e_2("application/user/getNowTime")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<Long> getNowTime();

    @e_2("application/user/getUserInfo")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<MineBalanceInfo> getUserInfo(@q("openId") String openId);

    /**
     * POST calls take a prebuilt RequestBody, so callers must serialise the JSON themselves.
     */
    @l("application/user/register")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<UserInfo> registerUser(@a_2 RequestBody body);

    @l("application/order/getOrderInfo")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<List<MineBillInfo>> getOrderInfo(@a_2 RequestBody body);

    @l("application/weixin/payNew")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<RechargeInfo> createWeixinPay(@a_2 RequestBody body);

    @l("application/order/buyCommodity")
    @i_2("Content-type:application/json;charset=UTF-8")
    c.a.i_2<PaySuccessInfo> buyCommodity(@a_2 RequestBody body);

}
