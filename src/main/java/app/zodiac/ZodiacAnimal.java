/*
 * Twelve fixed entries, each pairing a drawable resource with a text label. findPosition gives an
 * entry's 1-based place in declaration order by matching labels.
 */
package app.zodiac;

import android.text.TextUtils;

import com.norbeno.nglreand.R;

public enum ZodiacAnimal {
    Index0(R.drawable.a1,  "鼠"),
    Index1(R.drawable.a2,  "牛"),
    Index2(R.drawable.a3,  "虎"),
    Index3(R.drawable.a4,  "兔"),
    Index4(R.drawable.a5,  "龙"),
    Index5(R.drawable.a6,  "蛇"),
    Index6(R.drawable.a7,  "马"),
    Index7(R.drawable.a8, "羊"),
    Index8(R.drawable.a9,  "猴"),
    Index9(R.drawable.aa, "鸡"),
    Index10(R.drawable.ab, "狗"),
    Index11(R.drawable.ac, "猪");

    /**
     * These defaults are always replaced by the constructor.
     */
    private int imageRes = -1;
    private String label = "";

    ZodiacAnimal(int imageRes, String label) {
        this.imageRes = imageRes;
        this.label = label;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getLabel() {
        return label;
    }

    /**
     * All labels are distinct, so the result equals ordinal + 1: Index0 gives 1 and Index11 gives
     * 12. A null argument returns 0.
     */
    public static int findPosition(ZodiacAnimal value) {
        int position = 0;
        if (value != null) {
            for (ZodiacAnimal style : ZodiacAnimal.values()) {
                position++;
                if (TextUtils.equals(value.getLabel(), style.getLabel())) {
                    return position;
                }
            }
        }
        return position;
    }
}
