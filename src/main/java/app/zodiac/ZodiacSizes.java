/*
 * Reads three dimension resources once and stores them as whole pixel sizes.
 */
package app.zodiac;

import android.content.res.Resources;

import com.norbeno.nglreand.R;

public class ZodiacSizes {
    private int lineWidth = 0;
    private int mediumSize = 0;
    private int largeSize = 0;

    public ZodiacSizes(Resources res) {
        this.lineWidth =  (int) res.getDimension(R.dimen.px1);
        // Medium and large are a third of their dimensions, truncated by the int cast: 500.0 px
        // gives 166.
        this.mediumSize = (int) (res.getDimension(R.dimen.px500)/3);
        this.largeSize = (int) (res.getDimension(R.dimen.px800)/3);
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getMediumSize() {
        return mediumSize;
    }

    public int getLargeSize() {
        return largeSize;
    }
}
