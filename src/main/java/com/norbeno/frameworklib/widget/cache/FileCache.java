/*
 * Stores byte arrays on disk, one file per key, named by the key's hashCode in one directory.
 * Instances are shared per directory path and process id. put writes the file and then lets
 * DiskSizeLimiter count it, evicting the files least recently used until the count and total-size
 * limits hold. get refreshes the file's access time, reads the whole file, and drops it if an
 * expiry header has passed; otherwise it returns the bytes without that header. The counters and
 * access-time map are first filled by a background scan started from the constructor.
 */
package com.norbeno.frameworklib.widget.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Desc: 文件缓存
 */

public class FileCache {

    /**
     * Keyed by absolute directory path plus "_" and the process id, so each process gets its own
     * instance per directory.
     */
    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    /**
     * 初始化缓存
     *
     * @param ctx     上下文
     */
    public static FileCache forContext(Context ctx) {
        return forName(ctx, "ACache");
    }

    /**
     * 初始化缓存
     *
     * @param ctx     上下文
     * @param appName 应用名
     */
    public static FileCache forName(Context ctx, String appName) {
        // Defaults allow 50,000,000 bytes and no practical file-count limit.
        return forDir(new File(ctx.getCacheDir(), appName), 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * 初始化缓存
     * @param cacheDir 保存缓存的文件夹
     * @param maxSize 缓存最大值
     * @param maxCount 最大文件数量
     */
    public static FileCache forDir(File cacheDir, long maxSize, int maxCount) {
        FileCache manager = instances.get(cacheDir.getAbsoluteFile() + processSuffix());
        if (manager == null) {
            manager = new FileCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + processSuffix(), manager);
        }
        return manager;
    }

    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private DiskSizeLimiter diskStore;

    private FileCache(File dir, long maxSize, int maxCount) {
        // Fails with a RuntimeException if the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        this.diskStore = new DiskSizeLimiter(dir, maxSize, maxCount);
    }

    /**
     * 根据文件名删除缓存
     *
     * @param key 文件名
     * @return 是否删除成功
     */
    public boolean remove(String key) {
        return diskStore.remove(key);
    }

    /**
     * 清空缓存
     */
    public void clear() {
        diskStore.clear();
    }

    /**
     * 写缓存
     *
     * @param key   缓存文件名
     * @param bytes 缓存内容
     */
    public void put(String key, byte[] bytes) {
        // An older entry under the same key leaves the totals first.
        diskStore.remove(key);
        // Write errors are only printed; track still runs in finally, so a partly written or empty
        // file is counted and timed like any other.
        File file = diskStore.fileFor(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            diskStore.track(file);
        }
    }

    /**
     * 读缓存
     *
     * @param key 缓存文件名
     * @return 缓存内容
     */
    public byte[] get(String key) {
        RandomAccessFile accessFile = null;
        byte[] byteArray = null;
        try {
            // Marks a stored entry as just used before reading, so reads count toward eviction order.
            File file = diskStore.touchFile(key);
            if (!file.exists()) {
                return null;
            }

            accessFile = new RandomAccessFile(file, "r");
            // The whole file is read into one array sized by its length.
            byteArray = new byte[(int) accessFile.length()];
            accessFile.read(byteArray);

            // A header is 13 digits of saved time in milliseconds, a '-', then a lifetime in
            // seconds up to the first space. E.g. "0000000001000-60 " expires once now passes 1000
            // + 60 × 1000 ms.
            if (ExpiryCodec.isExpired(byteArray)) {
                remove(key);
                return null;
            }
            
            byteArray = ExpiryCodec.stripHeader(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
            byteArray = null;
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArray;
    }

    private static class ExpiryCodec {
        /**
         * Returns the first index of a byte equal to c, or -1 if there is none.
         */
        private static int indexOfChar(byte[] a, char c) {
            for (int i = 0; i < a.length; ++i) {
                if (a[i] == c) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Copies from..to; if to is past the end, the rest of the copy stays zero-filled.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Data with a header keeps only the bytes after the first space; other data is returned
         * unchanged.
         */
        private static byte[] stripHeader(byte[] data) {
            if (hasHeader(data)) {
                return copyRange(data,
                        indexOfChar(data, ' ') + 1, data.length);
            } else {
                return data;
            }
        }

        private static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                String header0 = new String(copyRange(data, 0, 13));
                String header1 = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                return new String[] { header0, header1 };
            } else {
                return null;
            }
        }

        /**
         * Requires more than 15 bytes, a '-' at index 13 and the first space after index 14, so
         * splitHeader's fixed ranges are valid.
         */
        private static boolean hasHeader(byte[] data) {
            return data != null && data.length > 15
                    && data[13] == '-' && indexOfChar(data, ' ') > 14;

        }

        private static boolean isExpired(byte[] data) {
            String[] header = splitHeader(data);
            if (header != null && header.length == 2) {
                String dateString = header[0];
                String expiryString = header[1];
                // Leading zeros of the time are stripped before parsing.
                while (dateString.startsWith("0")) {
                    dateString = dateString.substring(1, dateString.length());
                }
                long then = Long.valueOf(dateString);
                long expiry = Long.valueOf(expiryString);
                long now = System.currentTimeMillis();
                return now > then + expiry * 1000;
            }
            return false;
        }
    }

    /**
     * Tracks the file count and total bytes in atomic counters, and the last access time per file
     * in a synchronized map that decides eviction order.
     */
    public class DiskSizeLimiter {
        protected File dir;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskSizeLimiter(File cacheDir, long maxSize, int maxCount) {
            this.dir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExisting();
        }

        private long sizeOf(File value) {
            return value.length();
        }

        private File touchFile(String key) {
            File file = fileFor(key);

            if (file.exists()) {
                // Both the file's modified time and the map are set, so a rescan and the map agree
                // on the order.
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                fileTimes.put(file, now);
            }

            return file;
        }

        private void scanExisting() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        int totalSizeAmount = 0;
                        int countAmount = 0;

                        for (File file : files) {
                            int fileSize = (int) sizeOf(file);
                            totalSizeAmount += fileSize;
                            ++countAmount;

                            // Existing files are ordered by their modified time, which touchFile
                            // and track keep as the last access.
                            fileTimes.put(file, file.lastModified());
                        }

                        totalSize.set(totalSizeAmount);
                        fileCount.set(countAmount);
                    }
                }
            }).start();
        }

        private File fileFor(String key) {
            // Keys with the same hashCode share one file.
            return new File(dir, key.hashCode() + "");
        }

        private void clear() {
            // Counters and the map are reset before the files are deleted.
            fileTimes.clear();
            totalSize.set(0);
            fileCount.set(0);
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        private void track(File file) {
            int curFileCount = fileCount.get();
            // First evicts one file per loop until one more fits the count limit, then evicts
            // until the new size fits or nothing else is left. E.g. maxSize 100, total 90, new
            // file 30: evict until the total is at most 70.
            while (curFileCount + 1 > maxCount) {
                long freedEntrySize = evictOldest();
                totalSize.addAndGet(-freedEntrySize);
                curFileCount = fileCount.addAndGet(-1);
            }

            // The new file is counted before the size loop, which stops once the map is empty even
            // if the limit is still exceeded.
            fileCount.addAndGet(1);

            long valueSize = sizeOf(file);
            long curTotalSize = totalSize.get();
            while (curTotalSize + valueSize > maxSize && !fileTimes.isEmpty()) {
                long freedEntrySize = evictOldest();
                curTotalSize = totalSize.addAndGet(-freedEntrySize);
            }
            totalSize.addAndGet(valueSize);

            // The new file is stamped as newest, so it is the last candidate for later evictions.
            final Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        private long evictOldest() {
            // Returns 0 when nothing is tracked, so callers' totals stay unchanged.
            if (fileTimes.isEmpty()) {
                return 0;
            }

            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();

            File eldest;
            // Iterating a synchronized map's entry set needs the map's own lock; the smallest time
            // wins by linear scan.
            synchronized (fileTimes) {
                Map.Entry<File, Long> eldestEntry = null;
                for (Map.Entry<File, Long> each : entries) {
                    if (eldestEntry == null) {
                        eldestEntry = each;
                    } else {
                        Long eldestAge = eldestEntry.getValue();
                        Long age = each.getValue();
                        if (age < eldestAge) {
                            eldestEntry = each;
                        }
                    }
                }
                eldest = eldestEntry.getKey();
            }
            // The size is read before delete, since a deleted file reports length 0. The map entry
            // stays when delete fails on a file that is still there.
            long eldestSize = sizeOf(eldest);
            if (eldest.delete() || !eldest.exists()) {
                fileTimes.remove(eldest);
            }
            return eldestSize;
        }

        private boolean remove(String key) {
            // Calls touchFile only to resolve the file; if the delete fails, for example because
            // there is no file for the key, the counters are left alone and false is returned.
            File file = touchFile(key);
            long size = sizeOf(file);
            if (!file.delete()) {
                return false;
            }
            fileTimes.remove(file);
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
            return true;
        }
    }
}
