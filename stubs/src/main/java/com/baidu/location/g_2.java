/** Stand-in for Baidu's LocationClient. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Runs over the platform LocationManager (GPS and network providers) with the address
 * from the platform Geocoder. Results reach the listener on the main thread.
 */
public class g_2 {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;
    final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::onFix;
    private h_2 option = new h_2();
    private b listener;
    private boolean started;

    public g_2(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void p0(h_2 option) {
        this.option = option;
    }

    /** Sets the listener; a later one replaces it. */
    public void j0(b listener) {
        this.listener = listener;
    }

    /** Starts: reports the last known fix, then each new one (every scan span). */
    public void q0() {
        start(true);
    }

    private void start(boolean reportLast) {
        if (started) {
            return;
        }
        started = true;
        List<String> all = manager.getAllProviders();
        try {
            boolean any = false;
            for (String provider : PROVIDERS) {
                if (all.contains(provider)) {
                    any = true;
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
                }
            }
            if (!any) {
                report(new c_2(62));
                return;
            }
        } catch (SecurityException e) {
            report(new c_2(167));
            return;
        }
        if (reportLast) {
            l0();
        }
    }

    public void r0() {
        started = false;
        manager.removeUpdates(updates);
    }

    /** Restarts: the next result is a new fix, not the cached one. */
    public void n0() {
        r0();
        start(false);
    }

    /** Requests a result now: the newest last known fix of the providers, if any. */
    public void l0() {
        Location best = null;
        try {
            for (String provider : PROVIDERS) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            report(new c_2(167));
            return;
        }
        if (best != null) {
            onFix(best);
        }
    }

    private void onFix(Location fix) {
        if (option.scanSpan < 1000) {
            r0();
        }
        // Latitude and longitude are the platform fix's own values; unlike Baidu's client, they
        // are not converted to the coordinate type set on the option.
        c_2 result = new c_2(fix);
        // Without a platform Geocoder, the result carries no address. Baidu's client gets the
        // address from its own service instead.
        if (!Geocoder.isPresent()) {
            report(result);
        } else if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    report(withAddress(result, list));
                }

                @Override
                public void onError(String message) {
                    report(result);
                }
            });
        } else {
            new Thread(() -> {
                List<Address> list = null;
                try {
                    list = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                } catch (IOException ignored) {
                    // no address
                }
                report(withAddress(result, list));
            }).start();
        }
    }

    private static c_2 withAddress(c_2 result, List<Address> list) {
        if (list != null && !list.isEmpty()) {
            Address a = list.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                text.append(a.getAddressLine(i));
            }
            result.address = text.length() > 0 ? text.toString() : null;
        }
        return result;
    }

    private void report(c_2 result) {
        main.post(() -> {
            if (listener != null) {
                listener.d(result);
            }
        });
    }
}
