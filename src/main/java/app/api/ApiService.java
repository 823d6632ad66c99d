/*
 * Declares the HTTP endpoints the app calls, relative to the base URL ApiClient supplies.
 * Parameter lookups, server time and user info go over GET with query strings. Registration, order
 * history, payment creation and purchases go over POST with a body the caller builds. Retrofit
 * turns each method into a request whose response becomes the declared bean type.
 */
package app.api;

import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.nglreand.ui.rq.bean.ConfigInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit-style service; every call returns an Observable stream and sends a JSON content-type
 * header, including the GET calls that have no body.
 */
public interface ApiService {

    @GET("application/param/getParamAll")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<List<ConfigInfo>> getAllParams(@Query("openId") String openId);

    /**
     * Fetches a single parameter by its code, scoped by openId in the same way as getAllParams.
     */
    @GET("application/param/getParamCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ConfigInfo> getParamByCode(@Query("code") String code, @Query("openId") String openId);

    /**
     * Takes no arguments; the server time comes back as a Long.
     */
    @GET("application/user/getNowTime")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Long> getNowTime();

    @GET("application/user/getUserInfo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<MineBalanceInfo> getUserInfo(@Query("openId") String openId);

    /**
     * Each POST call takes a RequestBody the caller has already built, so the JSON fields that are
     * sent are decided at the call site.
     */
    @POST("application/user/register")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<UserInfo> registerUser(@Body RequestBody body);

    @POST("application/order/getOrderInfo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<List<MineBillInfo>> getOrderInfo(@Body RequestBody body);

    @POST("application/weixin/payNew")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<RechargeInfo> createWeixinPay(@Body RequestBody body);

    @POST("application/order/buyCommodity")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<PaySuccessInfo> buyCommodity(@Body RequestBody body);

}
