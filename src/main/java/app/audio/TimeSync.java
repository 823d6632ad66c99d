/*
 * Keeps a stored offset between the server clock and the device clock, so other code can read a
 * corrected current time. fetchServerTime only delivers the server's value; a caller must pass it
 * to saveTimeDeviation or syncTime for the offset to change.
 */
package app.audio;

import app.api.ApiClient;
import app.storage.prefs.PrefsStore;
import app.util.NumberUtil;
import app.util.ToastUtil;

import com.zhpan.idea.net.common.ResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 远端时间同步管理器
 */
public class TimeSync {

    /** 返回校正后的当前时间（毫秒） */
    public static long currentServerTime() {
        // 本地与服务器之间保存的时间差
        long deviation = PrefsStore.getLong2("sp_time_deviation", 0L);
        // With no saved offset, the default of 0 returns plain device time; e.g. an offset of 500
        // and a device time of 2,000,000 give 2,000,500.
        return System.currentTimeMillis() + deviation;
    }

    /** 使用给定的“服务端时间戳（毫秒）”保存时间差 */
    public static void saveTimeDeviation(long countDown) {
        // Zero or negative timestamps leave the old offset in place.
        if (countDown > 0L) {
            PrefsStore.putLong2("sp_time_deviation", countDown - System.currentTimeMillis());
        }
    }

    public static void fetchServerTime(ResponseObserver<Long> callback) {
        ApiClient.getApiService().getNowTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Long>() {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // On failure only this toast is shown and the callback is never told, so
                        // its onFail never runs.
                        ToastUtil.show("注销失败");
                    }

                    @Override
                    public void onSuccess(Long time) {
                        if (callback != null) {
                            callback.onSuccess(time);
                        }
                    }
                });
    }

    /** 从字符串解析服务端时间并保存 */
    public static void syncTime(String countDown) {
        // The parsed value goes through saveTimeDeviation, so a non-positive result changes
        // nothing.
        saveTimeDeviation(NumberUtil.parseLong(countDown));
    }
}
