package com.norbeno.nglreand.ui.gobang.ai2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-limited cache of boolean results keyed by the board hash
 */
class LruCache {
    /**
     * With maxEntries at 0 or less nothing is stored and get always returns null.
     */
    private BoundedMap<Long, Boolean> cache = new BoundedMap<>();
    Board keyProvider;

    LruCache(AiConfig c, Board b) {
        keyProvider = b;
    }

    public void clear() {
        cache.clear();
    }

    /**
     * The key is the board's current hash, so put and get must be called with the board in the
     * same position.
     */
    void put(boolean result) {
        if (AiConfig.maxEntries > 0) {
            cache.put(keyProvider.getHash(), result);
        }
    }

    Boolean get() {
        if (AiConfig.maxEntries > 0 && cache.containsKey(keyProvider.getHash())) {
            return cache.get(keyProvider.getHash());
        }
        return null;
    }

    /**
     * Class creates a linked hash map with a size limit
     */
    class BoundedMap<K, V> extends LinkedHashMap<K, V> {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // Drops the oldest entry once the size exceeds maxEntries; insertion order is used,
            // not access order.
            return size() > AiConfig.maxEntries;
        }
    }
}
