package com.fenvitro.svybagfxu.com.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the content view from getLayoutId(), binds the screen's views,
 * registers it with EventBus when it has @Subscribe methods, then calls initViews().
 */
public abstract class HostContext extends ComponentActivity {

    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    /** Set-up hook, run once the views are bound. */
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** True when c or a superclass below the app's base classes declares a @Subscribe method. */
    public static boolean hasSubscriber(Class<?> c) {
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
