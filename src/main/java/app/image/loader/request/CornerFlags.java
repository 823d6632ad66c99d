/*
 * Holds which of a bitmap's four corners are rounded; a false flag makes BitmapTransformer draw
 * that corner square.
 */
package app.image.loader.request;

public class CornerFlags {
    public boolean topLeft = true;
    public boolean topRight = true;
    public boolean bottomRight = true;
    public boolean bottomLeft = true;

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right, which differs from the field
     * order, so callers must not swap the last two.
     */
    public CornerFlags(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * True only when every corner is rounded, the case in which the square-corner helpers do
     * nothing.
     */
    public boolean all() {
        return topLeft && topRight && bottomLeft && bottomRight;
    }

    public int count() {
        int count = 0;
        if (topLeft) {
            count++;
        }

        if (topRight) {
            count++;
        }

        if (bottomRight) {
            count++;
        }

        if (bottomLeft) {
            count++;
        }

        return count;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when all four flags match.
        if (obj instanceof CornerFlags) {
            CornerFlags other = (CornerFlags) obj;

            if (other.topLeft == topLeft &&
                    other.topRight == topRight &&
                    other.bottomRight == bottomRight &&
                    other.bottomLeft == bottomLeft) {
                return true;
            }
        }

        return false;
    }
}
