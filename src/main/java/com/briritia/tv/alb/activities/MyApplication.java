package com.briritia.tv.alb.activities;

import android.app.Application;

import c3.k1_2;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        // Runs once per process, before any activity is created.
        super.onCreate();
        k1_2.p_2 options = k1_2.o(this);
        options.a(true);
        options.a();
    }
}
