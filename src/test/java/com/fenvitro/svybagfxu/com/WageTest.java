/*
 * Robolectric tests of the wage flow: WageSettingActivity passes a month wage in the MONTH_WAGE
 * extra to WageSettingDetailsActivity, which derives the hour wage and its 1.5, 2 and 3 times
 * overtime rows and, on confirm, saves a BasisModel through LitePal. Every expected hour wage is
 * month / 174 to two decimals, and the reverse holds: month = hour × 174.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenvitro.svybagfxu.com.activity.WageSettingActivity;
import com.fenvitro.svybagfxu.com.activity.WageSettingDetailsActivity;
import com.fenvitro.svybagfxu.com.entity.BasisModel;

import ijny.fyql.zhaozfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WageTest {

    /** Hour wage, then the 1.5, 2 and 3 times rows. */
    private static void assertWages(Activity d, String hours, String r150, String r200, String r300) {
        assertEquals(hours, Ui.text(d, R.id.et_hours_wage));
        assertEquals(r150 + " " + r200 + " " + r300, Ui.text(d, R.id.tv_overtime_wage_150) + " "
                + Ui.text(d, R.id.tv_overtime_wage_200) + " " + Ui.text(d, R.id.tv_overtime_wage_300));
    }

    private static WageSettingDetailsActivity details(String month) {
        WageSettingActivity w = Ui.start(WageSettingActivity.class);
        Ui.type(w, R.id.et_month_wage, month);
        Ui.click(w, R.id.btn_next);
        return Ui.start(WageSettingDetailsActivity.class, Ui.nextStarted(w));
    }

    @Test
    public void monthWageLeadsToDetailsWhoseConfirmSavesAndClosesBoth() {
        WageSettingActivity w = Ui.start(WageSettingActivity.class);
        Ui.type(w, R.id.et_month_wage, "8,700");
        Ui.click(w, R.id.btn_next);
        Intent next = Ui.nextStarted(w);
        // Typed as "8,700" but passed on as "8700", so the thousands comma is stripped before the
        // month wage leaves the first screen.
        assertEquals("8700", next.getStringExtra("MONTH_WAGE"));
        WageSettingDetailsActivity d = Ui.start(WageSettingDetailsActivity.class, next);
        assertEquals("8700", Ui.text(d, R.id.et_month_wage));
        // 8700 / 174 = 50.00, then 50 × 1.5 = 75.00, × 2 = 100.00 and × 3 = 150.00.
        assertWages(d, "50.00", "75.00", "100.00", "150.00");

        Ui.click(d.getWindow().getDecorView(), "确定");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8700", LitePal.findLast(BasisModel.class).getMonthWage());
        assertTrue(d.isFinishing());
        // Confirming on the details screen also closes the first screen.
        assertTrue(w.isFinishing());
        // A fresh first screen prefills the month field from the saved record.
        assertEquals("8700", Ui.text(Ui.start(WageSettingActivity.class), R.id.et_month_wage));
    }

    @Test
    public void wagesKeepTheirDecimals() {
        WageSettingDetailsActivity d = details("6525.5");
        // 6525.5 / 174 = 37.5026, shown as 37.50; overtime is taken from the rounded rate, since
        // 37.50 × 3 = 112.50 while the unrounded rate × 3 would give 112.51.
        assertWages(d, "37.50", "56.25", "75.00", "112.50");
        Ui.click(d.getWindow().getDecorView(), "确定");
        BasisModel saved = LitePal.findLast(BasisModel.class);
        // The month wage is kept as typed, while the hour wage is saved in its two-decimal form.
        assertEquals("6525.5 37.50", saved.getMonthWage() + " " + saved.getHoursWage());
        assertEquals("6525.5", Ui.text(Ui.start(WageSettingActivity.class), R.id.et_month_wage));
    }

    @Test
    public void wagesFollowEachOther() {
        WageSettingDetailsActivity d = details("8700");
        Ui.type(d, R.id.et_month_wage, "4350");
        assertWages(d, "25.00", "37.50", "50.00", "75.00");
        Ui.type(d, R.id.et_hours_wage, "40");
        // 40 × 174 = 6960.00 flows back into the month field, while the hour field keeps the typed
        // "40" unformatted.
        assertEquals("6960.00", Ui.text(d, R.id.et_month_wage));
        assertWages(d, "40", "60.00", "80.00", "120.00");
        Ui.type(d, R.id.et_month_wage, "");
        // An empty month blanks the hour field but shows the overtime rows as 0.00.
        assertWages(d, "", "0.00", "0.00", "0.00");
    }

    @Test
    public void emptyFieldsAreRefused() {
        WageSettingActivity w = Ui.start(WageSettingActivity.class);
        Ui.click(w, R.id.btn_next);
        assertEquals("请输入月基本工资", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted(w));

        WageSettingDetailsActivity d = details("8700");
        Ui.type(d, R.id.et_hours_wage, "");
        Ui.click(d.getWindow().getDecorView(), "确定");
        assertEquals("请输入月基本工资或小时工资", ShadowToast.getTextOfLatestToast());
        // Clearing the hour field is enough for confirm to refuse; this expects no BasisModel in
        // the database and the details screen still open.
        assertNull(LitePal.findLast(BasisModel.class));
        assertFalse(d.isFinishing());
    }
}
