/*
 * Enumerates purchasable game levels, each with a numeric code, a float price and a display label.
 * Codes are grouped by game in blocks of ten, and isStudyRange tests whether a code lies in the
 * block starting at 60.
 */
package app.config.pay;

public enum LevelType {
    XFER(1, 0.5f , "层叠消融"),
    XFER_HOME(11, 9.90f , "层叠消融"),
    XFER_LEVEL_ALL(12, 9.90f , "层叠消融"),
    XFER_LEVEL_ONE(13, 0.99f , "层叠消融"),
    JIGAME(2, 0.5f , "拼图游戏"),
    JIGAME_LEVEL_ALL(22, 9.90f , "拼图游戏"),
    JIGAME_LEVEL_ONE(23, 0.99f , "拼图游戏"),
    BOX_LEVEL(31, 9.90f , "推箱子"),
    BOX_LEVEL_ALL(32, 9.90f , "推箱子"),
    BOX_LEVEL_ONE(33, 0.99f , "推箱子"),
    CLOCK_TIME(34, 0.99f , "认识时间"),
    STUDY_NUM(60, 9.90f,"认识数字"),
    CAT_COUNT(61, 9.90f,"数一数"),
    APPLE_COUNT(62, 9.90f,"数水果"),
    MATH_ADD(63, 9.90f,"加法"),
    MATH_REDUCE(64, 9.90f,"减法"),
    MATH_RIDE(65, 9.90f,"乘法"),
    MATH_EXCEPT(66, 9.90f,"除法"),
    ;

    private int code;
    private float price;
    private String label;

    LevelType(int code, float price, String label) {
        this.code = code;
        this.price = price;
        this.label = label;
    }

    public float getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }
    public int getCode(){
        return code;
    }

    /**
     * Inclusive bounds of 60 to 69: codes 60 through 66 match, while 34 and 70 do not.
     */
    public static boolean isStudyRange(int i){
        return i>=60&&i<=69;
    }
}
