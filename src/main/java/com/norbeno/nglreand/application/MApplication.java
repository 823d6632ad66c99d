/*
 * Application startup. After the base App.onCreate it registers the main route target at key 0 and
 * starts Umeng analytics. It then sets Bugly's upgrade icons, button texts, start delay and dialog
 * layout before calling Bugly.init, and attaches an upgrade-state listener afterwards.
 * Initializer.init runs last, once these services are set up.
 */
package com.norbeno.nglreand.application;

import app.core.App;
import app.router.RouteRegistry;
import app.analytics.umeng.Analytics;
import app.stub.MainRouteTarget;
import app.init.Initializer;
import app.util.ToastUtil;

import com.norbeno.nglreand.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class MApplication extends App {


    @Override
    public void onCreate() {
        super.onCreate();

        initModules();

        //友盟
        Analytics.initUmeng(this, "YOUR_UMENG_APP_KEY");

        //异常捕获
        initBugly();

        Initializer.init(this);

    }


    private void initModules() {

        // Route key 0 maps to MainRouteTarget.
        RouteRegistry.getInstance().register(0, new MainRouteTarget());
    }


    private void initBugly() {
        Beta.largeIconId = R.drawable.ic_logo;
        Beta.smallIconId = R.drawable.ic_logo;
        Beta.strUpgradeDialogCancelBtn = "以后再说";
        Beta.strUpgradeDialogInstallBtn = "立即升级";
        // 2 * 1000 = 2000 ms delay for Bugly's upgrade check after start.
        Beta.initDelay = 2 * 1000;


        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;

        // 调试时将第三个参数改为true
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);


        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {
                // The download toast is shown only when the flag is false.
                if (!b) {
                    ToastUtil.show("正在下载中...");
                }
            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
    }



}
