/*
 * Maps a short game code string to the screen it opens, and starts that screen from the given
 * activity through the screen's own static start method.
 */
package app.audio;

import android.app.Activity;

import com.norbeno.nglreand.ui.box.activity.BoxLevelActivity;
import com.norbeno.nglreand.ui.clock.ClockActivity;
import com.norbeno.nglreand.ui.gobang.GobangActivity;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeActivity;
import com.norbeno.nglreand.ui.xfer.list.XferListActivity;

public class GameNavigator {

    public static void openGame(Activity activity, String type) {
        // Codes not listed fall through with no effect, so an unknown code opens nothing; a null
        // type throws NullPointerException because switching on a String dereferences it.
        switch (type) {
            case "cdxr":
                XferListActivity.start(activity);
                break;
            case "wzq":
                // 五子棋
                GobangActivity.startGobang(activity);
                break;
            case "ptyx":
                // 拼图游戏
                JiHomeActivity.start(activity);
                break;
            case "rssj":
                // 时钟
                ClockActivity.start(activity, 6);
                break;
            case "box":
                // 盒子关卡列表
                BoxLevelActivity.start(activity);
                break;
        }
    }
}
