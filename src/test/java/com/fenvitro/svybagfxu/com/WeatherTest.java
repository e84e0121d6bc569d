/*
 * Robolectric tests of TempActivity and WeatherActivity against a local HTTP server from
 * WeatherServer, whose address is put in the weather.base.url system property before any test
 * runs. Both screens share the city saved in the weather_radar preferences. The tests seed that
 * city or pick one on either screen and check that the other screen follows, and they also cover
 * an unknown city code and an unreachable server. One server serves the whole class and is stopped
 * after the last test.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitro.svybagfxu.com.activity.small.TempActivity;
import com.fenvitro.svybagfxu.com.activity.small.WeatherActivity;
import com.sun.net.httpserver.HttpServer;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import weather.server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private static HttpServer server;
    private static final int PORT;

    static {
        try {
            // Port 0 lets the system choose a free port; the chosen one is read back below to
            // build the URL.
            server = WeatherServer.start(0);
        } catch (Exception e) {
            // A failed start makes loading the class fail, so the tests error out instead of
            // running without a server.
            throw new ExceptionInInitializerError(e);
        }
        PORT = server.getAddress().getPort();
        System.setProperty("weather.base.url", "http://127.0.0.1:" + PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("weather_radar", Context.MODE_PRIVATE);
    }

    private static void save(String city, String num) {
        // The same name goes into both weather_province and weather_city; commit writes
        // synchronously, so an activity started next sees the values.
        prefs().edit().putString("weather_province", city).putString("weather_city_num", num)
                .putString("weather_city", city).commit();
    }

    /** Runs the main looper until done holds (the server answers on another thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 100 × 50 ms, about 5 s, and returns quietly on timeout; callers assert
        // afterwards, so a timeout fails with the value actually shown.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Ui.idle();
        }
    }

    private static void awaitText(Activity a, int id, String text) throws InterruptedException {
        await(() -> Ui.text(a, id).equals(text));
        assertEquals(text, Ui.text(a, id));
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String timeLabel(Date d) {
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(d));
        // Example: at 14:05 the hour is 14, under 18 but not under 13, so the period is "下午", and
        // "hh:mm" turns the label into "下午 02:05".
        String period = hour < 6 ? "凌晨" : hour < 11 ? "上午" : hour < 13 ? "中午" : hour < 18 ? "下午" : "晚上";
        return period + " " + new SimpleDateFormat("hh:mm").format(d);
    }

    private static int icon(Activity a) {
        // The resource id the ImageView's drawable was loaded from, read through Robolectric's
        // shadow.
        return shadowOf(((ImageView) a.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tempShowsSavedCityThenPickedCity() throws Exception {
        save("上海", "101020100");
        Activity a = Ui.start(TempActivity.class);
        assertEquals("上海", Ui.text(a, R.id.tv_location));
        awaitText(a, R.id.tv_wd, "29℃");
        assertEquals("78%", Ui.text(a, R.id.tv_sd));
        assertEquals("18km/h", Ui.text(a, R.id.tv_sfd));

        Ui.click(a, R.id.tv_location);
        Ui.pick(0, 0);
        awaitText(a, R.id.tv_wd, "26℃");
        assertEquals("45%", Ui.text(a, R.id.tv_sd));
        assertEquals("12km/h", Ui.text(a, R.id.tv_sfd));
        assertEquals("北京", Ui.text(a, R.id.tv_location));
        // Picking a city replaces the saved code, so later screens use 北京.
        assertEquals("101010100", prefs().getString("weather_city_num", null));
    }

    @Test
    public void tempFollowsCitySavedOnWeatherScreen() throws Exception {
        // With no city saved, TempActivity starts on 北京's reading of 26℃, the same reading the
        // code 101010100 gives in tempShowsSavedCityThenPickedCity.
        ActivityController<TempActivity> temp = Robolectric.buildActivity(TempActivity.class).setup();
        awaitText(temp.get(), R.id.tv_wd, "26℃");
        temp.pause().stop();
        Activity w = Ui.start(WeatherActivity.class);
        Ui.click(w, R.id.tv_title);
        Ui.pick(1, 0);
        // Restarting and resuming the stopped TempActivity makes it read the saved city again, so
        // it shows 上海 without being recreated.
        temp.restart().resume();
        assertEquals("上海", Ui.text(temp.get(), R.id.tv_location));
        awaitText(temp.get(), R.id.tv_wd, "29℃");
    }

    @Test
    public void weatherShowsSavedCityThenPickedCity() throws Exception {
        Date before = new Date();
        Activity a = Ui.start(WeatherActivity.class);
        Date after = new Date();
        assertEquals("北京", Ui.text(a, R.id.tv_title));
        String time = Ui.text(a, R.id.tv_time);
        // The clock may pass a minute boundary while the screen starts, so a label from either
        // just before or just after is accepted.
        assertTrue(time, time.equals(timeLabel(before)) || time.equals(timeLabel(after)));
        awaitText(a, R.id.tv_temp, "26");
        assertEquals("晴", Ui.text(a, R.id.tv_tq));
        assertEquals(R.mipmap.weather_icon04, icon(a));
        assertEquals("1008", Ui.text(a, R.id.tv_qy));
        assertEquals("西北12km/h", Ui.text(a, R.id.tv_fk));
        assertEquals("45%", Ui.text(a, R.id.tv_sd));
        // The RecyclerView here makes one child per item with no recycling, so the child count is
        // the number of forecast days.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.day5)).getChildCount());
        assertNotNull(Ui.find(a.findViewById(R.id.dateWeather), "19~28℃"));

        Ui.click(a, R.id.tv_title);
        Ui.pick(1, 0);
        assertEquals("上海", Ui.text(a, R.id.tv_title));
        awaitText(a, R.id.tv_temp, "29");
        assertEquals("多云", Ui.text(a, R.id.tv_tq));
        assertEquals(R.mipmap.weather_icon01, icon(a));
        assertEquals("1003", Ui.text(a, R.id.tv_qy));
        assertEquals("东南18km/h", Ui.text(a, R.id.tv_fk));
        assertEquals("78%", Ui.text(a, R.id.tv_sd));
        assertEquals("101020100", prefs().getString("weather_city_num", null));
        assertEquals("上海", prefs().getString("weather_city", null));
    }

    @Test
    public void unknownCityOrServerErrorShowsTip() throws Exception {
        save("火星", "999999999");
        Activity t = Ui.start(TempActivity.class);
        awaitToast("天气查询错误！");
        // For the same unknown code, TempActivity and WeatherActivity show different toasts, and
        // both leave the reading blank.
        assertEquals("", Ui.text(t, R.id.tv_wd));
        Activity w = Ui.start(WeatherActivity.class);
        awaitToast("天气查询失败");
        assertEquals("", Ui.text(w, R.id.tv_temp));

        // Stopping the shared server makes the next request fail at the network level. The finally
        // block restarts it on the same PORT because weather.base.url is set only once, and later
        // tests in the class still need the server.
        server.stop(0);
        try {
            Ui.click(w, R.id.tv_title);
            Ui.pick(0, 0);
            awaitToast("网络请求失败");
            assertEquals("", Ui.text(w, R.id.tv_temp));
        } finally {
            server = WeatherServer.start(PORT);
        }
    }
}
