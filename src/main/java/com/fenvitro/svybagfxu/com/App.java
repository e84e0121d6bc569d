package com.fenvitro.svybagfxu.com;

import android.app.Application;

import org.litepal.LitePal;

/** The application: opens the database and fills the application-context holder. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        g.m.a.k.b.c_2.a = this;
        LitePal.initialize(this);
    }
}
