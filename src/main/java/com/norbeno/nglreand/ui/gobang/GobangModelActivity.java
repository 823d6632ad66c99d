/*
 * Lets the player choose between two-player and AI play, and stores the choice as an integer
 * preference under one key, where 1 means AI and 0 means two players. Static helpers launch the
 * chooser for a result and write or read the mode. The overrides give the base choice screen that
 * same key, the option texts and the stored value, which serves as the preselected index.
 */
package com.norbeno.nglreand.ui.gobang;

import android.app.Activity;
import android.content.Intent;

import app.storage.prefs.PrefsStore;
import app.util.ToastUtil;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.SettingChoiceActivity;

/**
 * 游戏模式设置
 * ai/双人
 */
public class GobangModelActivity extends SettingChoiceActivity {

    public static void start(Activity originActivity) {
        Intent intent = new Intent();
        intent.setClass(originActivity, GobangModelActivity.class);
        originActivity.startActivityForResult(intent,
                100);
    }

    public static void saveAiMode(boolean isAiMode) {
        PrefsStore.putInt2("key_chess_model_set", isAiMode ? 1 : 0);
    }

    public static boolean isAiMode() {
        // A missing value reads as 0, so two-player is the default mode.
        return PrefsStore.getInt2("key_chess_model_set", 0) > 0;
    }

    @Override
    public void finish() {
        super.finish();
        ToastUtil.cancel();
    }

    @Override
    protected String getPrefKey() {
        return "key_chess_model_set";
    }

    @Override
    protected void setupContent() {
        // The not-AI text comes before the AI text, matching the 0 and 1 that saveAiMode stores.
        setItemTexts(
                getResources().getString(R.string.str_game_select_mode),
                getResources().getString(R.string.str_gobang_not_ai),
                getResources().getString(R.string.str_gobang_ai),
                null);

    }

    @Override
    protected int getDefaultIndex() {
        return PrefsStore.getInt2("key_chess_model_set", 0);
    }
}
