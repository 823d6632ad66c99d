/*
 * Stand-in for the maker's Bmob module (isay.bmoblib, not served): the record of a recharge goes to
 * the log instead of the maker's cloud.
 */
package isay.bmoblib.game;

import android.app.Activity;
import android.util.Log;

public class PayRecorder {

    public static void recordRecharge(Activity activity, String desc, String price, String user) {
        Log.d("PayRecorder", user + " " + desc + " " + price);
    }
}
