package com.norbeno.nglreand.application;

import app.api.ApiClient;

import butterknife.internal.DebouncingOnClickListener;

import appserver.AppServer;

import com.norbeno.frameworklib.login.loginwx.WxLoginHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

/**
 * The Application the tests and the start command run (robolectric.properties): MApplication, with
 * the server stand-in started on loopback and ApiClient.baseUrl and WeChat's API address pointed at
 * it. RxJava's io work runs on the calling thread, so an answer is on the main looper when the call
 * returns.
 * ButterKnife's click debouncing is a static flag that a main-looper post turns back on; a test
 * that ends right after a click never runs that post, so each test starts with it on.
 * RxJava's timer threads stop when a test ends (Robolectric terminates its Application), so a
 * timer of a screen that a test left open does not fire into the next test.
 */
public class TestApplication extends MApplication {

    @Override
    public void onCreate() {
        // Restarts the pools that onTerminate shut down for the previous test's Application.
        Schedulers.start();
        ApiClient.baseUrl = AppServer.start().url();
        WxLoginHelper.WX_API_URL = AppServer.start().url();
        // Set before super.onCreate, so io work started during start-up also runs inline.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
        try {
            // The flag is private, so it is reached by reflection. A renamed field fails start-up
            // instead of leaving clicks debounced.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTerminate() {
        Schedulers.shutdown();
        super.onTerminate();
    }
}
