/*
 * Exercises Clock2Activity and the screens it starts. It counts daily check-ins from SingeModel
 * rows and smoking from Smokingmodel and SmokingdateModel rows. A craving tap leads to CyActivity,
 * whose continue button waits for its animations and then leads to CyjlActivity. The home screen's
 * counters change once it is paused and resumed. Seeded rows carry dates far in the past, so
 * today's counts start at zero.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvitro.svybagfxu.com.activity.Clock2Activity;
import com.fenvitro.svybagfxu.com.activity.CyActivity;
import com.fenvitro.svybagfxu.com.activity.CyjlActivity;
import com.fenvitro.svybagfxu.com.activity.RetrainWayListActivity;
import com.fenvitro.svybagfxu.com.entity.SingeModel;
import com.fenvitro.svybagfxu.com.entity.SmokingdateModel;
import com.fenvitro.svybagfxu.com.entity.Smokingmodel;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuitSmokingTest {

    /**
     * Fails unless the next started intent targets the given class, and returns that intent so the
     * caller can launch the screen.
     */
    private static Intent started(Activity from, Class<?> to) {
        Intent next = Ui.nextStarted(from);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void checksInOnceADay() {
        SingeModel earlier = new SingeModel();
        earlier.setDate("2020-01-01");
        earlier.save();
        // The 2020 check-in counts toward the total of 1 but does not block today's check-in.
        Clock2Activity a = Ui.start(Clock2Activity.class);
        assertEquals("1", Ui.text(a, R.id.tvClockInDay));
        Ui.click(a, R.id.qibClockIn);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Ui.text(a, R.id.tvClockInDay));
        // A second check-in on the same day is refused and adds no row.
        Ui.click(a, R.id.qibClockIn);
        assertEquals("已打卡，请勿重复打卡", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LitePal.findAll(SingeModel.class).size());
        // A fresh screen reads 2 from the stored rows.
        assertEquals("2", Ui.text(Ui.start(Clock2Activity.class), R.id.tvClockInDay));
    }

    @Test
    public void cravingLeadsThroughCyToARecordedCigarette() {
        Smokingmodel old = new Smokingmodel();
        old.setDate("2020-01-01");
        old.save();
        SmokingdateModel last = new SmokingdateModel();
        // Three days and one minute before now, so at least three full days have passed and the
        // counter shows 3.
        last.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 3 * 86400000L - 60000)));
        last.save();
        // Kept as a controller so the home screen can later be paused and resumed to refresh its
        // counters.
        ActivityController<Clock2Activity> home = Robolectric.buildActivity(Clock2Activity.class).setup();
        Clock2Activity a = home.get();
        assertEquals("3", Ui.text(a, R.id.tvSmokeDay));
        assertEquals("0", Ui.text(a, R.id.jrcynum));
        assertEquals("1", Ui.text(a, R.id.tvSmokeTotal));

        Ui.click(a, R.id.qibSmoke);
        // Only created at first, so the button can be checked before the screen is shown.
        ActivityController<CyActivity> shown = Robolectric.buildActivity(CyActivity.class, started(a, CyActivity.class));
        CyActivity cy = shown.create().get();
        View go = cy.findViewById(R.id.qibjxc);
        assertFalse(go.isEnabled());
        // The three images' animations run as the screen is shown; the button follows them.
        shown.start().resume().visible();
        Ui.idle();
        assertTrue(go.isEnabled());
        go.performClick();
        assertTrue(cy.isFinishing());
        Ui.start(CyjlActivity.class, started(cy, CyjlActivity.class));
        // By the time CyjlActivity has started, a second Smokingmodel row exists.
        assertEquals(2, LitePal.findAll(Smokingmodel.class).size());

        home.pause().resume();
        // Today's cigarette resets the smoke-free days to 0 and makes today's count 1 and the
        // total 2.
        assertEquals("0", Ui.text(a, R.id.tvSmokeDay));
        assertEquals("1", Ui.text(a, R.id.jrcynum));
        assertEquals("2", Ui.text(a, R.id.tvSmokeTotal));
        // The first visit had already raised this count from 1 to 2.
        Ui.start(CyjlActivity.class);
        assertEquals("today's second cigarette joins today's row", 2, LitePal.findAll(SmokingdateModel.class).size());
    }

    @Test
    public void waysListShowsItsEntries() {
        Clock2Activity a = Ui.start(Clock2Activity.class);
        Ui.click(a, R.id.tvRetrainWay);
        RetrainWayListActivity ways = Ui.start(RetrainWayListActivity.class, started(a, RetrainWayListActivity.class));
        ListView list = ways.findViewById(R.id.lv_ways);
        // The list holds eight entries.
        assertEquals(8, list.getCount());
        assertNotNull(Ui.find(list, "定一个戒烟日，并告诉家人和朋友"));
        assertNotNull(Ui.find(list, "把省下的烟钱存起来，奖励自己"));
    }
}
