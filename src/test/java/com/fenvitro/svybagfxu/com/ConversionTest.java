/*
 * Robolectric tests of two converters. TimeConversionActivity converts a typed time between units
 * picked from two lists and copies the result when it is tapped. CalculateDistanceActivity turns a
 * map scale and a distance on the map into a real distance in kilometres or metres. Both are
 * driven only through their views and checked by the text and toasts they show.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenvitro.svybagfxu.com.activity.small.CalculateDistanceActivity;
import com.fenvitro.svybagfxu.com.activity.small.TimeConversionActivity;

import ijny.fyql.zhaozfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /** Sets the value and both units (positions in 年..毫秒), then presses 换算. */
    private static String convert(Activity a, String value, int from, int to) {
        Ui.type(a, R.id.et_time, value);
        Ui.click(a, R.id.tv_time1);
        Ui.pick(from);
        Ui.click(a, R.id.tv_time2);
        Ui.pick(to);
        Ui.click(a, R.id.convertTv);
        // Returns what tv_time shows afterwards, which is empty when the conversion was refused.
        return Ui.text(a, R.id.tv_time);
    }

    @Test
    public void timeConversionConvertsAndCopies() {
        Activity a = Ui.start(TimeConversionActivity.class);
        // Positions run 年, 月, 日, 时, 分, 秒, 毫秒: 2 days is 2 × 24 × 60 = 2,880 minutes, shown with a
        // thousands separator.
        assertEquals("2,880", convert(a, "2", 2, 4));
        assertEquals("分", Ui.text(a, R.id.tv_time2));
        Ui.click(a, R.id.tv_time);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the result copies the text as shown, separator included.
        assertEquals("2,880", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeConversionRules() {
        Activity a = Ui.start(TimeConversionActivity.class);
        Ui.type(a, R.id.et_time, "1");
        Ui.click(a, R.id.convertTv);
        // Before any unit is picked, the default units turn 1 into 12, that is years into months.
        assertEquals("12", Ui.text(a, R.id.tv_time));
        Ui.type(a, R.id.et_time, "3");
        // Editing the value clears the previous result at once.
        assertEquals("", Ui.text(a, R.id.tv_time));
        // A year counts as 360 days here: 1 year gives 360 days.
        assertEquals("360", convert(a, "1", 0, 2));
        assertEquals("1.5", convert(a, "90", 4, 3));
        assertEquals("1.5", convert(a, "1500", 6, 5));
        // With the same unit on both sides the input comes back unchanged, trailing zero kept.
        assertEquals("1.50", convert(a, "1.50", 3, 3));
        // An empty field and a lone decimal point are both refused with a toast and no result. The
        // toast is reset each round, so the second check cannot pass on the first one's toast.
        for (String empty : new String[] {"", "."}) {
            ShadowToast.reset();
            assertEquals("", convert(a, empty, 2, 4));
            assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void calculateDistanceComputesScaleDistance() {
        Activity a = Ui.start(CalculateDistanceActivity.class);
        Ui.type(a, R.id.edit_calculatedistance_num, "50000");
        Ui.type(a, R.id.edit_calculatedistance_input, "3");
        Ui.click(a, R.id.btn_calculatedistance_ok);
        // Scale 1:50000 with 3 on the map gives 150000, which reads as centimetres: 1.5 千米 in the
        // default unit.
        assertEquals("1.5 千米", Ui.text(a, R.id.txvi_calculatedistance_result));
        Ui.click(a, R.id.rabu_calculatedistance_m);
        Ui.click(a, R.id.btn_calculatedistance_ok);
        // Switching to the metre radio button shows the same distance as 1500 米, without decimals.
        assertEquals("1500 米", Ui.text(a, R.id.txvi_calculatedistance_result));
    }

    @Test
    public void calculateDistanceRefusesEmptyFields() {
        Activity a = Ui.start(CalculateDistanceActivity.class);
        Ui.type(a, R.id.edit_calculatedistance_input, "3");
        Ui.click(a, R.id.btn_calculatedistance_ok);
        // The scale is checked before the map distance, and a refused calculation leaves the
        // result empty.
        assertEquals("请输入比例尺", ShadowToast.getTextOfLatestToast());
        Ui.type(a, R.id.edit_calculatedistance_num, "50000");
        Ui.type(a, R.id.edit_calculatedistance_input, "");
        Ui.click(a, R.id.btn_calculatedistance_ok);
        assertEquals("请输入图上距离", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ui.text(a, R.id.txvi_calculatedistance_result));
    }
}
