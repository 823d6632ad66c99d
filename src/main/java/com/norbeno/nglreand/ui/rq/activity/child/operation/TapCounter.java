/*
 * Counts taps per string key in one process-wide static map and reports a key as frequent once its
 * count passes two.
 */
package com.norbeno.nglreand.ui.rq.activity.child.operation;

import android.text.TextUtils;

import java.util.HashMap;

public class TapCounter {
    private static HashMap<String, Integer> counts = new HashMap<>();

    public static void increment(String target) {
        // Null or empty keys are never counted, and they are never reported as frequent.
        if (TextUtils.isEmpty(target)){
            return;
        }

        int count = 0;
        if (counts.containsKey(target)) {
            count = counts.get(target);
        }
        count++;
        counts.put(target, count);
    }

    public static boolean isFrequent(String target) {
        if (!TextUtils.isEmpty(target)&&counts.containsKey(target)) {
            int count = counts.get(target);
            // The test is strictly greater than two, so the third increment is the first that
            // makes isFrequent true.
            if (count > 2) {
                return true;
            }
        }
        return false;
    }
}
