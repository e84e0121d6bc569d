/** Helper of the AndroidUtilCode stand-ins: the running Application and the activities alive in it. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class AppContext {
    /** Activities created, started or resumed since the first call of get(), until destroyed. */
    static final List<Activity> activities = new ArrayList<>();
    private static Application registered;

    /** The Application from ActivityThread.currentApplication(); starts tracking its activities on first sight. */
    static Application get() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (app != registered) {
            registered = app;
            activities.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle state) {
                    track(a);
                }

                public void onActivityStarted(Activity a) {
                    track(a);
                }

                public void onActivityResumed(Activity a) {
                    track(a);
                }

                public void onActivityPaused(Activity a) {
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, Bundle state) {
                }

                public void onActivityDestroyed(Activity a) {
                    activities.remove(a);
                }
            });
        }
        return app;
    }

    private static void track(Activity a) {
        if (!activities.contains(a)) {
            activities.add(a);
        }
    }
}
