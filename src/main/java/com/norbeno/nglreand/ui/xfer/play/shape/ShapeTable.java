/*
 * Holds fixed multi-piece spec strings and serves them by index through a lazily built array.
 * PieceShape turns field one of each piece into a polygon, field two into its starting offset, and
 * field three into the offset that rebuild applies. All values are in shape units, which
 * PieceShape multiplies by its scale.
 */
package com.norbeno.nglreand.ui.xfer.play.shape;

// Pieces are separated by '&'; each piece holds its polygon points, its offset
// and its alternate offset, separated by '#'.
public class ShapeTable {
    /**
     * Filled on the first getSpecCount call; getSpec goes through that call, so the array exists
     * before it is indexed.
     */
    private static String[] specCache;
    /**
     * Two 4x4 squares. At scale 10 the offsets (0,0) and (2,0) place them at x 0..40 and 20..60,
     * overlapping by 20. After resetOffsets, rebuild moves them to (30,70) and (120,70).
     */
    private static final String shapeSpec0 = "0, 0, 4, 0, 4, 4, 0, 4 #0 , 0 # 3 , 7 " + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4  # 2 , 0 # 12 , 7";
    /**
     * The triangles (2,0),(0,2),(4,2) are 4 wide and 2 tall, so offsets (0,0) and (0,2) stack them
     * without a gap.
     */
    private static final String shapeSpec1 = "0, 0, 4, 0, 4, 4, 0, 4 #0 ,0 # 5 , 7 " + "&" +
                    "2, 0, 0, 2, 4, 2  # 0 , 0 # 11 , 6" + "&" +
                    "2, 0, 0, 2, 4, 2  # 0 , 2 # 11 , 10";
    private static final String shapeSpec2 = "0, 0, 3, 0, 3, 3, 0, 3 # 0 ,0 # 4, 3" + "&" +
                    "0, 0, 3, 0, 3, 3, 0, 3 # 1 ,0 # 8 , 7 " + "&" +
                    "0, 0, 3, 0, 3, 3, 0, 3 # 2 ,0 # 12 , 11";
    /**
     * Rectangles list their corners from the origin around the box; "4, 3" gives a piece 4 units
     * wide and 3 tall.
     */
    private static final String shapeSpec3 = "0, 0, 4, 0, 4, 3, 0, 3 # 2 ,0 # 11, 3" + "&" +
                    "0, 0, 3, 0, 3, 4, 0, 4 # 0 ,0 # 7 , 7 " + "&" +
                    "0, 0, 3, 0, 3, 3, 0, 3 # 0 ,3 # 3 , 12";
    /**
     * The triangle "0, 0, 6, 0, 3, 2" has exactly six values, the fewest toPath accepts.
     */
    private static final String shapeSpec4 = "0, 0, 6, 0, 6, 2, 0, 2 # 0 ,2 # 3, 5" + "&" +
                    "0, 0, 2, 0, 2, 4, 0, 4 # 2 ,0 # 8 , 8 " + "&" +
                    "0, 0, 6, 0, 3, 2 # 0 ,2 # 9 , 13";
    private static final String shapeSpec5 = "0, 0, 2, 0, 2, 4, 0, 4 # 1 ,2 # 8, 7" + "&" +
                    "0, 0, 3, 3, 0, 6 # 1 ,0 # 3 , 6 " + "&" +
                    "0, 3, 3, 0, 3, 6 # 0 ,2 # 12 , 6";
    private static final String shapeSpec6 = "0, 0, 6, 0, 3, 3 # 0 ,0 # 9, 9" + "&" +
                    "0, 3, 3, 0, 6, 3 # 0 ,0 # 9 , 4 " + "&" +
                    "0, 0, 3, 3, 0, 6 # 3 ,0 # 5 , 5";
    /**
     * Three-point pieces may start anywhere in their box; only the point list decides the shape,
     * and the offsets move the whole path.
     */
    private static final String shapeSpec7 = "0, 0, 3, 3, 6, 0 # 0 ,4 # 6 , 4 " + "&" +
                    "0, 3, 3, 0, 3, 6 # 1 ,0 # 2 , 6 " + "&" +
                    "0, 0, 3, 3, 0, 6 # 4 ,2 # 13 , 6" + "&" +
                    "0, 3, 3, 0, 6, 3 # 2 ,1 # 6 , 11";
    private static final String shapeSpec8 = "0, 3, 3, 0, 3, 6 # 0 ,0 # 4 , 3 " + "&" +
                    "0, 0, 3, 3, 0, 6 # 3 ,0 # 11 , 3 " + "&" +
                    "0, 0, 6, 0, 3, 3 # 0 ,0 # 2 , 11" + "&" +
                    "0, 0, 6, 0, 3, 3 # 0 ,3 # 10 , 11";
    private static final String shapeSpec9 = "0, 0, 3, 3, 6, 0 # 0 ,3 # 6, 4 " + "&" +
                    "0, 3, 3, 0, 3, 6 # 0 ,0 # 2 , 6" + "&" +
                    "0, 0, 3, 3, 0, 6 # 3 ,0 # 13, 6" + "&" +
                    "0, 3, 3, 0, 6, 3 # 3 ,3 # 6 , 11";
    /**
     * The four-point diamond "0, 2, 2, 0, 4, 2, 2, 4" touches its box only at edge midpoints, yet
     * computeBounds still reports 4 by 4, which is what resetOffsets and centring use.
     */
    private static final String shapeSpec10 = "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,0 # 7, 2 " + "&" +
                    "0, 3, 3, 0, 6, 3, 3, 6 # 0 ,0 # 1 , 6" + "&" +
                    "0, 3, 3, 0, 6, 3, 3, 6 # 0 ,3 # 11, 6" + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,5 # 7 , 12";
    private static final String shapeSpec11 = "0, 3, 3, 0, 6, 3, 3, 6 # 0 ,0 # 6, 2 " + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,0 # 2 , 6" + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,2 # 12, 6" + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,4 # 7 , 12";
    private static final String shapeSpec12 = "0, 3, 3, 0, 6, 3 # 0 ,2 # 6, 2 " + "&" +
                    "0, 3, 3, 0, 6, 3  # 2 ,2 # 1 , 7" + "&" +
                    "0, 3, 3, 0, 6, 3  # 4 ,2 # 11, 7" + "&" +
                    "0, 3, 3, 0, 6, 3  # 2 ,0 # 6 , 12";
    /**
     * The third and fourth squares share both points and offset (2,0), so their stored bounds are
     * equal. matchesBounds then needs two distinct current paths to match them, because each match
     * is removed.
     */
    private static final String shapeSpec13 = "0, 0, 4, 0, 4, 4, 0, 4 # 0 ,0 # 7 ,2 " + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 4 ,0 # 2 ,7" + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 2 ,0 # 12 ,7" + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 2 ,0 # 7 , 12" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 2 # 3 ,1 # 8 , 8";
    /**
     * Spaces around commas, as in "0 , 3", are removed before parsing, so uneven spacing is
     * harmless.
     */
    private static final String shapeSpec14 = "0, 0, 3, 0, 3, 4, 0, 4 # 0 ,0 # 11, 5 " + "&" +
                    "0, 0, 4, 0, 4, 4 # 0 ,0 # 3 , 5" + "&" +
                    "0, 0, 4, 0, 4, 3, 0 , 3 # 0 ,1 # 10 , 12";
    private static final String shapeSpec15 = "0, 2, 2, 0, 4, 2  # 1 , 0 # 7 , 3" + "&" +
                    "0, 0, 4, 0, 2, 2  # 1 , 4 # 2 , 8" + "&" +
                    "0, 0, 2, 2, 0 , 4 # 4 , 1 # 9 , 12" + "&" +
                    "0, 2, 2, 0, 2 , 4 # 0 , 1 # 13 , 7";
    private static final String shapeSpec16 = "0, 3, 3, 0, 6, 3, 3, 6 # 0 ,0 # 9, 4 " + "&" +
                    "0, 2, 2, 0, 4, 2  # 0 , 1 # 2 , 5" + "&" +
                    "0, 0, 4, 0, 2, 2  # 2 , 3 # 2 , 10" + "&" +
                    "0, 0, 2, 2, 0 , 4 # 3 , 0 # 8 , 12" + "&" +
                    "0, 2, 2, 0, 2 , 4 # 1 , 2 # 13 , 11";
    private static final String shapeSpec17 = "0, 3, 3, 0, 6, 3 # 0 ,0 # 6, 2 " + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,0 # 2 , 6" + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,2 # 12, 6" + "&" +
                    "0, 2, 2, 0, 4, 2, 2, 4 # 1 ,4 # 7 , 12";
    /**
     * Point lists may have more than four points. This twelve-value outline is a 4x4 square with
     * its lower-right 2x2 quarter cut away. A missing space before '#', as in "0# 12", still
     * splits correctly.
     */
    private static final String shapeSpec18 = "0, 0, 4, 0, 4 ,2 , 2, 2 , 2, 4, 0, 4  # 0 , 0# 12 ,3" + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 2 ,0 # 7 ,7" + "&" +
                    "2, 0, 4, 0, 4, 4, 0, 4, 0, 2, 2, 2  # 6 ,0 # 2 , 10";
    private static final String shapeSpec19 = "0, 0, 2, 0, 2, 4, 0, 4 # 6 ,1 # 5, 4 " + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 0 ,0 # 10 , 10" + "&" +
                    "0, 0, 4, 0, 4 ,2 , 2, 2 , 2, 4, 0, 4  # 0 , 0 # 10 , 4" + "&" +
                    "2, 0, 4, 0, 4, 4, 0, 4, 0, 2, 2, 2  # 1 ,1 # 3 , 10";
    /**
     * The triangle "0, 0, 4, 4, 0, 4" sits in a 4x4 box, so offset (4,0) places it beside a 4-wide
     * neighbour at x 0.
     */
    private static final String shapeSpec20 = "0, 0, 4, 4, 0, 4 # 4 ,0 # 4, 4 " + "&" +
                    "0, 0, 4, 0, 4, 4, 0, 4 # 2 ,2 # 11 , 10" + "&" +
                    "0, 0, 4, 0, 4 ,2 , 2, 2 , 2, 4, 0, 4  # 2 , 4 # 11 , 4" + "&" +
                    "2, 0, 4, 0, 4, 4, 0, 4, 0, 2, 2, 2  # 0 ,2 # 3 , 10";
    private static final String shapeSpec21 = "0, 0, 4, 0, 4, 4, 0, 4 # 2 ,2 # 7 , 7" + "&" +
                    "0, 2, 2, 0, 2, 4, 0, 4 # 2 ,4 # 8 , 1" + "&" +
                    "0, 0, 4, 0, 4, 2, 2, 2 # 4 ,4 # 1 , 8" + "&" +
                    "0, 0, 2, 0, 4, 2, 0, 2 # 0 ,2 # 13 , 8" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 4 # 4 , 0 # 8 , 13";
    /**
     * Four 2x2 squares at offsets (0,0), (1,0), (0,1) and (1,1) overlap by one unit each way,
     * giving a 3x3 union at the start.
     */
    private static final String shapeSpec22 = "0, 0, 3, 0, 3, 3, 0, 3 # 0 ,0 # 8 , 5" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 2 # 0 ,0 # 2 , 11" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 2 # 1 ,0 # 6 , 11" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 2 # 0 ,1 # 10 , 11" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 2 # 1 ,1 # 14 , 11";
    /**
     * The first diamond starts at (3,0) rather than the origin; resetOffsets still aligns it by
     * its bounds, not by its first point.
     */
    private static final String shapeSpec23 = "3, 0, 6, 3, 3, 6, 0, 3 # 1 ,1 # 6 , 6" + "&" +
                    "0, 2, 2, 0, 4, 2  # 2 , 0 # 7 , 3" + "&" +
                    "0, 0, 4, 0, 2, 2  # 2 , 6 # 2 , 8" + "&" +
                    "0, 2, 2, 0, 2 , 4 # 0 , 2 # 13 , 7" + "&" +
                    "0, 0, 2, 2, 0 , 4 # 6 , 2 # 9 , 13";
    private static final String shapeSpec24 = "3, 0, 6, 3, 3, 6, 0, 3 # 1 ,1 # 6 , 6" + "&" +
                    "0, 2, 2, 0, 2, 4, 0, 4 # 3 ,0 # 8 , 1" + "&" +
                    "0, 0, 4, 0, 4, 2, 2, 2 # 0 ,3 # 1 , 8" + "&" +
                    "0, 0, 2, 0, 4, 2, 0, 2 # 4 ,3 # 13 , 8" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 4 # 3 , 4 # 8 , 13";
    private static final String shapeSpec25 = "3, 0, 6, 3, 3, 6, 0, 3 # 0 ,0 # 6 , 6" + "&" +
                    "0, 2, 2, 0, 2, 4, 0, 4 # 3 ,2 # 8 , 1" + "&" +
                    "0, 0, 4, 0, 4, 2, 2, 2 # 1 ,4 # 1 , 8" + "&" +
                    "0, 0, 2, 0, 4, 2, 0, 2 # 1 ,0 # 13 , 8" + "&" +
                    "0, 0, 2, 0, 2, 2, 0, 4 # 1 , 0 # 8 , 13";
    private static final String shapeSpec26 = "3, 0, 6, 3, 3, 6, 0, 3 # 1 ,1 # 2 , 6" + "&" +
                    "0, 2, 2, 0, 4, 2  # 1 , 0 # 6 , 2" + "&" +
                    "0, 0, 4, 0, 2, 2  # 1 , 4 # 12 , 6" + "&" +
                    "0, 2, 2, 0, 2 , 4 # 0 , 1 # 13 , 11" + "&" +
                    "0, 0, 2, 2, 0 , 4 # 4 , 1 # 7 , 14";
    private static final String shapeSpec27 = "3, 0, 6, 3, 3, 6, 0, 3 # 0 , 0 # 2 , 6" + "&" +
                    "0, 2, 2, 0, 4, 2  # 2 , 1 # 6 , 2" + "&" +
                    "0, 0, 4, 0, 2, 2  # 0 , 3 # 12 , 6" + "&" +
                    "0, 2, 2, 0, 2 , 4 # 1 , 2 # 13 , 11" + "&" +
                    "0, 0, 2, 2, 0 , 4 # 3 , 0 # 7 , 14";
    /**
     * Padding before '#' is removed with the other spaces. The third and fourth diamonds share
     * points and offset (2,1), so like spec 13 they need two separate matches.
     */
    private static final String shapeSpec28 = "3, 0, 6, 3, 3, 6, 0, 3 # 0 , 0 # 10 , 2" + "&" +
                    "3, 0, 6, 3, 3, 6, 0, 3 # 2 , 0 # 10 , 9" + "&" +
                    "2, 0, 4, 2, 2, 4, 0, 2 # 2 , 1 # 2 , 5" + "&" +
                    "2, 0, 4, 2, 2, 4, 0, 2 # 2 , 1 # 2 , 10" + "&" +
                    "0, 0, 4, 0, 2, 2       # 0 , 3 # 5 , 2" + "&" +
                    "0, 0, 4, 0, 2, 2       # 4 , 3 # 6 , 16";
    /**
     * The trailing '&' yields no extra piece, because split drops the empty string after it, so
     * this spec has six pieces.
     */
    private static final String shapeSpec29 = "0, 0, 2, 0, 2, 3, 0, 3 # 0 , 0 # 4 , 3" + "&" +
            "0, 0, 2, 0, 2, 3, 0, 3 # 1 , 1 # 10 , 3" + "&" +
            "0, 0, 3, 0, 3, 4, 0, 4 # 2 , 0 # 6 , 8" + "&" +
            "0, 0, 3, 0, 3, 4, 0, 4 # 3 , 0 # 12 , 8" + "&" +
            "0, 0, 3, 0, 3, 2, 0, 2 # 0 , 3 # 4 , 13" + "&" +
            "0, 0, 3, 0, 3, 2, 0, 2 # 1 , 0 # 10 , 14" + "&";
    /**
     * Seven pieces. Any piece count works, as long as every piece has all three '#' fields.
     */
    private static final String shapeSpec30 = "0, 0, 2, 0, 2, 3, 0, 3 # 1 , 0 # 4 , 3" + "&" +
            "0, 0, 2, 0, 2, 3, 0, 3 # 0 , 2 # 10 , 3" + "&" +
            "0, 0, 3, 0, 3, 4, 0, 4 # 0 , 2 # 6 , 8" + "&" +
            "0, 0, 3, 0, 3, 4, 0, 4 # 4 , 0 # 12 , 8" + "&" +
            "0, 0, 3, 0, 3, 2, 0, 2 # 0 , 1 # 4 , 13" + "&" +
            "0, 0, 3, 0, 3, 2, 0, 2 # 2 , 0 # 10 , 14" + "&" +
            "0, 0, 2, 0, 2, 3, 0, 3 # 4 , 3 # 2 , 7" + "&";

    /**
     * The count is the array length, 31. ShapeFactory uses it to guard indexes before calling
     * getSpec.
     */
    public static int getSpecCount() {
        if (specCache == null) {
            // Array position is the index that getSpec and ShapeFactory.createShape use, so
            // reordering entries changes which spec an index returns.
            specCache = new String[] {
                shapeSpec0,
                shapeSpec1, shapeSpec2, shapeSpec3, shapeSpec4,
                shapeSpec5, shapeSpec6, shapeSpec7, shapeSpec8,
                shapeSpec9, shapeSpec10, shapeSpec11, shapeSpec12,
                shapeSpec13, shapeSpec14, shapeSpec15, shapeSpec16,
                shapeSpec17, shapeSpec18, shapeSpec19, shapeSpec20,
                shapeSpec21, shapeSpec22, shapeSpec23, shapeSpec24,
                shapeSpec25, shapeSpec26, shapeSpec27, shapeSpec28,
                shapeSpec29,
                shapeSpec30
            };
        }

        return specCache.length;
    }

    /**
     * Calls getSpecCount first so the cache exists. An index at or past the count returns null,
     * and a negative index throws ArrayIndexOutOfBoundsException.
     */
    public static String getSpec(int i) {
        if (i < getSpecCount()) {
            return specCache[i];
        }

        return null;
    }
}
