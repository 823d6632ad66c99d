/*
 * Static wrappers around the Umeng SDK. initUmeng configures it with the channel, onResume and
 * onPause forward lifecycle calls to MobclickAgent, and the two report methods build a small map
 * of string attributes and send it as a named custom event.
 */
package app.analytics.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.version.VersionInfo;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * Read once when the class is initialised and passed as the channel to every initUmeng call.
     */
    private static final String channel = VersionInfo.getFirstVersion();

    public static void reportActivityTime(Activity context, long timeMs) {
        // A null activity skips the event without reporting anything.
        if (context != null) {
            // Splits milliseconds without zero padding: 1234 gives "1s234ms", and 1005 gives
            // "1s5ms".
            String time = timeMs / 1000L + "s" + timeMs % 1000L + "ms";
            String name = context.getClass().getSimpleName();
            Map<String, Object> map = new HashMap<>(10);
            map.put("timeMs", time);
            map.put("activity", name);
            MobclickAgent.onEventObject(context, "activity_time", map);
        }
    }
    public static void reportRecharge(Activity context, String type, String price, String username) {
        if (context != null) {
            Map<String, Object> map = new HashMap<>(10);
            // Null arguments are stored as empty strings, so every event carries all four keys.
            map.put("username", username == null ? "" : username);
            map.put("type", type == null ? "" : type);
            map.put("price", price == null ? "" : price);
            String name = context.getClass().getSimpleName();
            map.put("activity", name);
            MobclickAgent.onEventObject(context, "recharge_data", map);
        }
    }
	
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void initUmeng(Context context, String appKey) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }
}
