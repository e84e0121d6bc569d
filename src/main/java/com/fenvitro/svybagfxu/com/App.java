package com.fenvitro.svybagfxu.com;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

/** The application: opens the database, fills the application-context holder and starts the utilities. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        g.m.a.k.b.c_2.a = this;
        LitePal.initialize(this);
        Utils.init(this);
    }
}
