package com.norbeno.nglreand.ui.rq.activity.child;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.config.pay.PayState;
import app.pay.dialog.PayDialog;
import app.util.TimeUtil;

import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

/** The learning games' pay wall: its rule set up, and whether it opened. */
public final class PayWall {

    /** Turns the pay switch on, with ten records today and this many taps counted for the game, logged in. */
    public static void rule(String tapKey, int taps) {
        // The gate only asks for payment while this static switch is on; tests that call this must
        // set it back to false afterwards.
        PayState.childPaid = true;
        String today = TimeUtil.formatDate(System.currentTimeMillis());
        // One record per index, all dated today, so today's count equals PayState.batchSize.
        for (int i = 0; i < PayState.batchSize; i++) {
            DatabaseManager.getInstance().insert(new GamePassLevelInfo("认识数字", 4, today, true, i));
        }
        for (int i = 0; i < taps; i++) TapCounter.increment(tapKey);
        Session.logIn("小明");
    }

    /**
     * Runs 100 ms of pending work first, so a dialog that a click has just added is in the
     * fragment list; true if any fragment is a PayDialog.
     */
    public static boolean shown(AppCompatActivity activity) {
        Games.idle(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayDialog) return true;
        }
        return false;
    }
}
