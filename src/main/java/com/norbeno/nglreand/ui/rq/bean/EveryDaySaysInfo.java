/*
 * Hands out sayings from a fixed list in rotating order, with a random start shared through static
 * state.
 */
package com.norbeno.nglreand.ui.rq.bean;

import app.util.random.RandomUtil;

/**
 * 每日一言
 * */
public class EveryDaySaysInfo {
    /** 此处的文本随机 */
    private static String[] says = new String[]{"2~8岁是幼儿数学思维开发的重要阶段",
            "每天学习一会，每天进步一点",
            "不同年龄区分不同的题目和困难程度",
            "每天学什么？","每日50题，成长又轻松","多一份耕耘，就多一份收获","世界那么大，来这里就对了",
            "新的一天，新的起点"
    };
    private static int mCurSayIndex = -1; //当前所显示的文本下标

    public static String getSay(){
        if (mCurSayIndex == -1) {
            mCurSayIndex = RandomUtil.nextInt(says.length); //起始位置随机
        }
        // The index advances before it is read, so the first saying shown is one past the random
        // start; with eight entries, index 7 wraps to 0.
        mCurSayIndex = (mCurSayIndex + 1 < says.length) ? mCurSayIndex + 1 : 0; //切换下一条
        return says[mCurSayIndex];
    }
}
