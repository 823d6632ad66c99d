package com.norbeno.nglreand.ui.jigsaw.set;

import android.app.Activity;
import android.content.Intent;

import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.ui.rq.activity.SettingChoiceActivity;

/**
 * 拼图游戏设置页面
 * 用于设置拼图游戏的难度等级
 */
public class JiSetActivity extends SettingChoiceActivity {

    /**
     * 启动拼图设置Activity
     * 
     * @param activity 当前Activity实例
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, JiSetActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 根据保存的难度等级返回对应的数值
     * 
     * @return 难度0返回4，难度1返回7，其余返回10
     */
    public static int getShuffleCount() {
        // The returned count is 4, 7 or 10; any stored level other than 0 or 1, including negative
        // values, falls to 10.
        int shuffleCount;
        // 从偏好设置中获取难度等级，默认为1
        int difficultyLevel = PrefsStore.getInt2("key_set_level", 1);
        
        if (difficultyLevel == 0) {
            shuffleCount = 4;
        } else if (difficultyLevel == 1) {
            shuffleCount = 7;
        } else {
            shuffleCount = 10;
        }
        
        return shuffleCount;
    }

    @Override
    protected String getPrefKey() {
        // Must match the key read in getShuffleCount and getDefaultIndex, or the chosen level will not
        // change the count.
        return "key_set_level";
    }

    @Override
    protected void setupContent() {
        // 设置难度选项的标题和内容
        setItemTexts("选择游戏难度", "入门", "初级", "中级");
    }

    @Override
    protected int getDefaultIndex() {
        // 获取保存的难度等级，默认为1
        return PrefsStore.getInt2("key_set_level", 1);
    }
}
