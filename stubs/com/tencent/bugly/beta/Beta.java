/*
 * Stand-in for Bugly's in-app upgrade (com.tencent.bugly.beta, not served): the upgrade service
 * is not rebuilt. It keeps the settings the app gives it; no upgrade is ever offered.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * These fields are only stored and nothing reads them, so upgradeStateListener is never called.
 */
public class Beta {
    public static int largeIconId;
    public static int smallIconId;
    public static String strUpgradeDialogCancelBtn;
    public static String strUpgradeDialogInstallBtn;
    public static long initDelay;
    public static int upgradeDialogLayoutId;
    public static UpgradeStateListener upgradeStateListener;
}
