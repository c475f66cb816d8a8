/*
 * Starts the OneSignal SDK when the process starts, unsubscribing the device whenever
 * notifications are disabled.
 */
package com.briritia.tv.alb.activities;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder options = OneSignal.startInit(this);
        options.unsubscribeWhenNotificationsAreDisabled(true);
        options.init();
    }
}
