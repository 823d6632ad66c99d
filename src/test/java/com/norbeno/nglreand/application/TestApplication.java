package com.norbeno.nglreand.application;

import app.api.ApiClient;

import appserver.AppServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The Application the tests and the start command run (robolectric.properties): MApplication, with
 * the server stand-in started on loopback and ApiClient.baseUrl pointed at it. RxJava's io work
 * runs on the calling thread, so an answer is on the main looper when the call returns.
 */
public class TestApplication extends MApplication {

    @Override
    public void onCreate() {
        ApiClient.baseUrl = AppServer.start().url();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
    }
}
