/** Stand-in for AndroidUtilCode's Utils: the running Application and the activities alive in it. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    /** Activities created, started or resumed since init, until destroyed. */
    static final List<Activity> activities = new ArrayList<>();
    private static Application registered;

    /** The Application from ActivityThread.currentApplication(), tracked from here on if init has not seen it. */
    static Application get() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            init(app);
            return app;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts tracking the app's activities, as the library does when the app starts. */
    public static void init(Application app) {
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
    }

    private static void track(Activity a) {
        if (!activities.contains(a)) {
            activities.add(a);
        }
    }
}
