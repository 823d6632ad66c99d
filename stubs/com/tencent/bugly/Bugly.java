/*
 * Stand-in for Bugly's entry point (crashreport_upgrade, not served): the crash and upgrade
 * services are not rebuilt. init hands the crash part on to the served crash reporter.
 */
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    /**
     * Only crash reporting starts here. Bugly's own init also starts the upgrade check that Beta's
     * settings configure.
     */
    public static void init(Context context, String appId, boolean isDebug) {
        CrashReport.initCrashReport(context, appId, isDebug);
    }
}
