package com.norbeno.frameworklib.widget.pattern;

import com.norbeno.frameworklib.widget.lock.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * 图形锁密码工具类
 */

public class PatternUtils {

    /**
     * 两个cell之间的距离
     */
    public static float distance(float startX, float startY, float endX, float endY) {
        float diffX = endX - startX;
        float diffY = endY - startY;
        // Straight-line distance, e.g. (0,0) to (3,4) gives 5.
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
    }

    /**
     * 计算（x1，y1）-----(x2,y2)的值与X轴的夹角
     */
    public static float angleFromX(float startX, float startY, float endX, float endY, float r) {
        // This holds the horizontal difference. acos of dx / r gives 0..180 degrees, e.g. dx 3 and
        // r 5 give about 53.13. When |dx| > r the result is NaN.
        float diffX = endX - startX;
        return (float) Math.toDegrees(Math.acos(diffX / r));
    }

    public static float angleFromY(float startX, float startY, float endX, float endY, float r) {
        // Same with the vertical difference, e.g. dy 4 and r 5 give about 36.87 degrees.
        float diffY = endY - startY;
        return (float) Math.toDegrees(Math.acos(diffY / r));
    }

    /**
     * 判断是否在圆内部
     */
    public static boolean isInCircle(float x, float y, float radius, float centerX, float
            centerY, float padding) {
        float diffX = x - centerX + padding;
        float diffY = y - centerY + padding;
        double distance = Math.sqrt(diffX * diffX + diffY * diffY);
        // Strict comparison, so a point exactly radius away counts as outside.
        return distance < radius;
    }

    /**
     * Check to see if the pattern matches the PatternCache.
     *
     * @param pattern The pattern to check.
     * @return Whether the pattern matches the stored one.
     */
    public static boolean verifyPattern(List<LockPatternView.Cell> pattern, byte[] cache) {
        // Avoid null.
        if (pattern == null || cache == null) {
            // A null pattern or null cache never matches.
            return false;
        }

        return Arrays.equals(cache, hashPattern(pattern));
    }

    /**
     * Hash a pattern for storage.
     *
     * @param pattern The pattern to hash.
     * @return The hash of the pattern in a byte array.
     */
    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {
        // Avoid null.
        if (pattern == null) {
            return null;
        }

        // Build the byte array.
        int patternSize = pattern.size();
        // One byte per cell index, in order, so the same cells in another order hash differently.
        // The (byte) cast keeps the low 8 bits.
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) cell.getIndex();
        }

        // Hash the resulting bytes.
        try {
            // SHA-1 gives a 20-byte digest. An empty pattern still produces one.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(res);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-1 is unavailable. The raw index bytes are returned, and
        // verifyPattern compares against those.
        return res;
    }
}
