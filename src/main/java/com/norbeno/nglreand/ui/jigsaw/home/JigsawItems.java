/*
 * Supplies the fixed picture list in ZodiacAnimal.values() order and finds pictures relative to
 * one given by label.
 */
package com.norbeno.nglreand.ui.jigsaw.home;

import android.text.TextUtils;

import app.zodiac.ZodiacAnimal;

import java.util.Arrays;
import java.util.List;

public class JigsawItems {
    /**
     * Built lazily on first use; stays null, so getItems returns null, if values() is empty.
     */
    private static List<ZodiacAnimal> cachedItems;

    public static ZodiacAnimal findNeighbor(int delta, String label) {
        List<ZodiacAnimal> items = getItems();
        int index = indexOf(items, label);
        int size = items.size();
        int target = index + delta;

        // Wraps a single step only: with n items, index 0 and delta -1 give n-1, and index n-1
        // with delta 1 gives 0.
        if (target < 0) {
            target = size - 1;
        }

        if (target == size) {
            target = 0;
        }

        return items.get(target);
    }

    public static List<ZodiacAnimal> getItems() {
        if (cachedItems == null) {
            ZodiacAnimal[] values = ZodiacAnimal.values();
            if (values != null && values.length > 0) {
                cachedItems = Arrays.asList(values);
            }
        }
        return cachedItems;
    }

    private static int indexOf(List<ZodiacAnimal> items, String label) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(items.get(i).getLabel(), label)) {
                return i;
            }
        }
        // Unknown labels map to the first item.
        return 0;
    }
}
