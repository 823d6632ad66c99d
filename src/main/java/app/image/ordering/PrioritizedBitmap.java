/*
 * Pairs a bitmap with an integer priority, which default to null and 0. compareTo subtracts the
 * priorities, so sorting these or putting them in a PriorityQueue places the lowest priority
 * first.
 */
package app.image.ordering;

import android.graphics.Bitmap;

public class PrioritizedBitmap implements Comparable<PrioritizedBitmap> {
    private int priority = 0;
    private Bitmap bitmap = null;

    @Override
    public int compareTo(PrioritizedBitmap another) {
        return getPriority() - another.getPriority();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getPriority() {
        return priority;
    }
}
