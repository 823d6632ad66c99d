/*
 * Checks FileCache's size accounting with a 10-byte limit. Replacing or removing an entry must
 * free its bytes, and a missing key reads as null. Adding past the limit evicts older entries, and
 * an item larger than the limit is still stored while it pushes out the rest.
 */
package com.norbeno.frameworklib.widget.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The size limit of the file cache that keeps the gesture password. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    private static FileCache cache(String name) throws InterruptedException {
        // With a 10-byte limit, two six-byte values cannot both stay. The last argument is left at
        // Integer.MAX_VALUE.
        FileCache cache = FileCache.forDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 10, Integer.MAX_VALUE);
        // The 200 ms pause lets any start-up work of the new cache settle before it is used.
        Thread.sleep(200);
        return cache;
    }

    /** Puts on a thread of their own, so a cache whose eviction never ends fails the test. */
    private static void put(FileCache cache, String key, String value) throws InterruptedException {
        Thread thread = new Thread(() -> cache.put(key, value.getBytes()));
        thread.setDaemon(true);
        thread.start();
        thread.join(5000);
        assertFalse("the put never ends", thread.isAlive());
    }

    @Test
    public void replacedAndRemovedEntriesLeaveTheTotals() throws InterruptedException {
        FileCache cache = cache("replace");
        put(cache, "a", "123456");
        put(cache, "a", "abcdef");
        assertArrayEquals("abcdef".getBytes(), cache.get("a"));
        assertTrue(cache.remove("a"));
        assertNull(cache.get("a"));
        // If the replaced or removed bytes were still counted, these six bytes would take the
        // total past 10 and "b" could not be read back.
        put(cache, "b", "123456");
        assertArrayEquals("123456".getBytes(), cache.get("b"));
    }

    @Test
    public void missingKeysAndOversizedItemsEndTheEviction() throws InterruptedException {
        FileCache cache = cache("oversized");
        assertNull(cache.get("never"));
        put(cache, "a", "123456");
        put(cache, "b", "7890ab");
        // 6 + 6 = 12 exceeds 10, so the older "a" is evicted.
        assertNull(cache.get("a"));
        put(cache, "big", "more than ten bytes");
        // At 19 bytes the item alone exceeds the limit, yet it is kept while "b" is evicted.
        assertEquals(19, cache.get("big").length);
        assertNull(cache.get("b"));
    }
}
