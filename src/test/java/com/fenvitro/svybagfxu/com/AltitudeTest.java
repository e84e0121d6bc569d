/*
 * Robolectric tests of the altitude screen, which shows the current coordinates, address and
 * altitude over a Baidu map and searches places by keyword. Each test starts from located(). That
 * helper grants both location permissions, seeds a last known gps fix and starts AltitudeActivity.
 * It then plants a geocoder answer inside the activity's locationClient before running the main
 * looper for 600 ms. Later fixes are pushed through the shadow LocationManager kept in lm.
 */
package com.fenvitro.svybagfxu.com;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.fenvitro.svybagfxu.com.activity.small.AltitudeActivity;

import ijny.fyql.zhaozfy.R;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AltitudeTest {

    /**
     * Set by located(), and used afterwards to push further fixes to the running screen.
     */
    private LocationManager lm;

    /**
     * A null altitude leaves the Location without altitude, which the screen must show as unknown.
     * Both time fields are set to now, so the fix is current by wall clock and by elapsed
     * realtime.
     */
    private static Location fix(double lat, double lng, Double altitude) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        if (altitude != null) {
            l.setAltitude(altitude);
        }
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Grants location, feeds a fix at Tiananmen, opens the screen and lets its client start. */
    private Activity located() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation("gps", fix(39.9087, 116.3975, 43.46));
        Activity a = Ui.start(AltitudeActivity.class);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区东长安街");
        // The geocoder is reached by reflection through the fields locationClient and geocoder, so
        // renaming either breaks this helper. The answer is set before the looper is advanced, so
        // it is in place for whatever the screen schedules in those 600 ms.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "locationClient"), "geocoder");
        shadowOf(geocoder).setFromLocation(List.of(address));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    /**
     * byKeyboard sends the IME search action from the field, while false clicks the igm_ss button,
     * so the tests cover both ways into a search.
     */
    private static void search(Activity a, String keyword, boolean byKeyboard) {
        EditText et = a.findViewById(R.id.et);
        et.setText(keyword);
        if (byKeyboard) {
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Ui.idle();
        } else {
            Ui.click(a, R.id.igm_ss);
        }
    }

    @Test
    public void showsLocationAddressAndAltitude() {
        Activity a = located();
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_cl).getVisibility());
        // Coordinates show six decimals, and the altitude shows one decimal with an m suffix:
        // 43.46 becomes 43.5m.
        assertEquals("39.908700", Ui.text(a, R.id.tv_latitude));
        assertEquals("116.397500", Ui.text(a, R.id.tv_longitude));
        assertEquals("北京市东城区东长安街", Ui.text(a, R.id.tv_location));
        assertEquals("43.5m", Ui.text(a, R.id.tv_altitude));
    }

    @Test
    public void laterFixWithoutAltitudeShowsUnknown() {
        Activity a = located();
        shadowOf(lm).simulateLocation(fix(31.2304, 121.4737, null));
        Ui.idle();
        assertEquals("31.230400", Ui.text(a, R.id.tv_latitude));
        // A fix without altitude shows 未知 instead of keeping the earlier 43.5m.
        assertEquals("未知", Ui.text(a, R.id.tv_altitude));
        // The looper advances a second between the two fixes. The second fix carries an altitude
        // of exactly 0.0, which also shows as 未知, while its latitude still updates to 31.230500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(lm).simulateLocation(fix(31.2305, 121.4737, 0.0));
        Ui.idle();
        assertEquals("31.230500", Ui.text(a, R.id.tv_latitude));
        assertEquals("未知", Ui.text(a, R.id.tv_altitude));
    }

    @Test
    public void findsPlacesByKeyword() {
        Activity a = located();
        search(a, "公园", false);
        // The toast gives the number of places found, and each of the three gets its own marker on
        // the map.
        assertEquals("在附近搜索到3个地点", ShadowToast.getTextOfLatestToast());
        BaiduMap map = ((TextureMapView) a.findViewById(R.id.m_mapview)).getMap();
        assertEquals(3, map.getMarkers().size());
        // Clicking a marker moves the panel to that place: name and address joined by a newline,
        // and its coordinates at six decimals.
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals("中山公园\n北京市东城区中华路4号", Ui.text(a, R.id.tv_location));
        assertEquals("39.910000", Ui.text(a, R.id.tv_latitude));
        assertEquals("116.393000", Ui.text(a, R.id.tv_longitude));
    }

    @Test
    public void searchRefusesEmptyKeywordAndReportsNoneFound() {
        Activity a = located();
        // A keyword made only of a space is refused like an empty one.
        search(a, " ", true);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        search(a, "朝阳", true);
        assertEquals("未找到相关地点，请尝试其他关键词", ShadowToast.getTextOfLatestToast());
        // A search without results leaves the map with no markers.
        assertEquals(0, ((TextureMapView) a.findViewById(R.id.m_mapview)).getMap().getMarkers().size());
    }
}
