/*
 * Stores level unlocks as one preference string of "-index-" tokens and builds a Boolean array
 * sized by LevelList.levels from it. The dashes keep lookups exact, so "-1-" never matches inside
 * "-11-".
 */
package com.norbeno.nglreand.ui.box.presenter;

import app.base.BasePresenter;
import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.ui.box.LevelList;

public class BoxLevelPresenter extends BasePresenter<BoxLevelView> implements BoxLevelContract {
    public BoxLevelPresenter(BoxLevelView view) {
        super(view);
    }

    public static Boolean[] loadEnabledLevels() {
        int size = LevelList.levels.size();
        String levelStr = PrefsStore.getString2("box_level_enable_", "");
        Boolean[] enabledLevels = new Boolean[size];
        for (int i = 0; i < size; i++) {
            // A stored "-3--5-" with six levels gives true at 3 and 5, plus the forced 0 and 1.
            enabledLevels[i] = levelStr.contains(formatLevelKey(i));
        }
        // The first two levels are always unlocked.
        if (size > 0)
            enabledLevels[0] = true;
        if (size > 1)
            enabledLevels[1] = true;
        return enabledLevels;
    }

    /**
     * Appends without checking, so repeated unlocks add duplicate tokens, which contains ignores.
     */
    public static void enableLevel(int level) {
        String str = PrefsStore.getString2("box_level_enable_", "");
        PrefsStore.putString2("box_level_enable_", str + formatLevelKey(level));
    }

    private static String formatLevelKey(int level) {
        return "-" + level + "-";
    }

    /**
     * Overwrites the string with a token for each current level.
     */
    public static void enableAllLevels() {
        int size = LevelList.levels.size();
        String levelAll = "";
        for (int i = 0; i < size; i++) {
            levelAll += formatLevelKey(i);
        }
        PrefsStore.putString2("box_level_enable_", levelAll);
    }
}
