package com.norbeno.nglreand.ui.gobang.ai2;

/**
 * Search settings: depths in moves, time limits in milliseconds. The static values are shared by
 * every search.
 */
public class AiConfig {
    // 棋盘边长，AiBoard 建盘时写入
    public static int boardSize = 15;
    // 打印每个候选点的搜索结果
    public static boolean debug = false;
    // 威胁搜索缓存的局面数上限
    public static int maxEntries = 100000;

    // 威胁搜索的进攻步数，0 为不做威胁搜索
    public int threatDepth;
    // 极大极小搜索的层数
    public int searchDepth;
    // 整个搜索的时限，威胁搜索也在其中
    public int timeLimit = 5000;
    // 威胁搜索的时限
    public int threatTimeLimit = 3000;
}
