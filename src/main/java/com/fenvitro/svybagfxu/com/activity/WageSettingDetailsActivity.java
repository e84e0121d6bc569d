/*
 * Second step of wage setup. It takes a monthly wage from the MONTH_WAGE extra, derives an hourly
 * wage as month ÷ 21.75 ÷ 8, and shows overtime pay at 1.5, 2 and 3 times the hourly rate. Two
 * TextWatchers keep the month and hour fields in step. Each one detaches the other's watcher while
 * it writes the other field and reattaches it afterwards, so an edit never bounces back. Confirm
 * saves both values as a BasisModel, posts RefreshWageEvent and closes both this screen and
 * WageSettingActivity.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.BasisModel;
import com.fenvitro.svybagfxu.com.entity.RefreshWageEvent;
import com.fenvitro.svybagfxu.com.util.BigDecimalUtil;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

public final class WageSettingDetailsActivity extends BaseActivity {
    /**
     * Entry point for other screens: start puts the amount under MONTH_WAGE, the key that
     * loadWageFromIntent reads.
     */
    public static final Companion Companion = new Companion(null);
    private static final String MONTH_WAGE = "MONTH_WAGE";
    private HashMap<Integer, View> viewCache;
    private TextWatcher hoursWatcher;
    private TextWatcher monthWatcher;
    /**
     * Both start as "0" and are replaced in loadWageFromIntent. The watchers compute from the
     * field text and never update these two fields.
     */
    private String monthWage = "0";
    private String hoursWage = "0";

    /**
     * Used inside monthWatcher. It throws if hoursWatcher is unset, but setupTextWatchers assigns
     * both watchers before attaching either, so the callbacks always find them set.
     */
    public static final TextWatcher getHoursWatcher(WageSettingDetailsActivity wageSettingDetailsActivity) {
        TextWatcher textWatcher = wageSettingDetailsActivity.hoursWatcher;
        if (textWatcher != null) {
            return textWatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hoursWatcher");
        throw null;
    }

    /**
     * Counterpart used inside hoursWatcher, with the same check for an unset field.
     */
    public static final TextWatcher getMonthWatcher(WageSettingDetailsActivity wageSettingDetailsActivity) {
        TextWatcher textWatcher = wageSettingDetailsActivity.monthWatcher;
        if (textWatcher != null) {
            return textWatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("monthWatcher");
        throw null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wage_setting_details;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("工资设定");
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WageSettingDetailsActivity.onBackClicked(WageSettingDetailsActivity.this, view);
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addRightTextButton("确定", 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WageSettingDetailsActivity.onConfirmClicked(WageSettingDetailsActivity.this, view);
            }
        });
        // The fields are filled before the watchers are attached, so the initial setText calls
        // trigger no recalculation. If these two calls were swapped, setting the incoming month
        // value would already fire the watchers and rewrite the other field.
        loadWageFromIntent();
        setupTextWatchers();
        showAds((FrameLayout) findCachedView(R.id.ad_container1), (FrameLayout) findCachedView(R.id.ad_container2));
    }

    public static final void onBackClicked(WageSettingDetailsActivity wageSettingDetailsActivity, View view) {
        wageSettingDetailsActivity.finish();
    }

    /**
     * Both fields must be non-empty; only then are the commas stripped and the values stored.
     * Example: "8,700" and "50" are saved as "8700" and "50".
     */
    public static final void onConfirmClicked(WageSettingDetailsActivity wageSettingDetailsActivity, View view) {
        MaskNumberEditText monthField = (MaskNumberEditText) wageSettingDetailsActivity.findCachedView(R.id.et_month_wage);
        String monthText = String.valueOf(monthField.getText());
        MaskNumberEditText hoursField = (MaskNumberEditText) wageSettingDetailsActivity.findCachedView(R.id.et_hours_wage);
        String hoursText = String.valueOf(hoursField.getText());
        if (monthText.isEmpty() || hoursText.isEmpty()) {
            ToastUtils.showShort("请输入月基本工资或小时工资");
            return;
        }
        BasisModel basisModel = new BasisModel();
        basisModel.setId(1L);
        monthText = monthText.replace(",", "");
        basisModel.setMonthWage(monthText);
        hoursText = hoursText.replace(",", "");
        basisModel.setHoursWage(hoursText);
        basisModel.saveOrUpdate();
        ToastUtils.showShort("保存成功");
        // Posted on the default EventBus before the screens close, so any registered subscriber to
        // RefreshWageEvent can reload the stored wage.
        EventBus.getDefault().post(new RefreshWageEvent());
        // Also closes the earlier entry screen, so going back after saving does not return to it.
        ActivityUtils.finishActivity(WageSettingActivity.class);
        wageSettingDetailsActivity.finish();
    }

    private final void loadWageFromIntent() {
        // Example: an extra of "8700" gives 8700 ÷ 21.75 = 400, then ÷ 8 = 50, and overtime of 75,
        // 100 and 150. The exact text depends on the scale and rounding of BigDecimalUtil.
        this.monthWage = String.valueOf(getIntent().getStringExtra(MONTH_WAGE));
        // Hourly wage = monthly wage / 21.75 working days / 8 hours
        this.hoursWage = BigDecimalUtil.div(BigDecimalUtil.div(this.monthWage, "21.75"), "8");
        ((MaskNumberEditText) findCachedView(R.id.et_month_wage)).setText(this.monthWage);
        ((MaskNumberEditText) findCachedView(R.id.et_hours_wage)).setText(this.hoursWage);
        TextView overtime150 = (TextView) findCachedView(R.id.tv_overtime_wage_150);
        overtime150.setText(BigDecimalUtil.mul(this.hoursWage, "1.5"));
        TextView overtime200 = (TextView) findCachedView(R.id.tv_overtime_wage_200);
        overtime200.setText(BigDecimalUtil.mul(this.hoursWage, "2"));
        TextView overtime300 = (TextView) findCachedView(R.id.tv_overtime_wage_300);
        overtime300.setText(BigDecimalUtil.mul(this.hoursWage, "3"));
    }

    private final void setupTextWatchers() {
        // Watcher on the month field. It recomputes hours = month ÷ 21.75 ÷ 8 and the three
        // overtime values on every change.
        this.monthWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged has detached hoursWatcher and written the hour field,
                // so reattaching it here restores syncing in both directions.
                Intrinsics.checkNotNullParameter(editable, "s");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).addTextChangedListener(WageSettingDetailsActivity.getHoursWatcher(WageSettingDetailsActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // Detach the other field's watcher so updating it does not feed back into this field
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).removeTextChangedListener(WageSettingDetailsActivity.getHoursWatcher(WageSettingDetailsActivity.this));
                // When the month field is emptied, the hour field is cleared and all three
                // overtime texts are reset to "0.00" instead of dividing an empty string.
                if (charSequence.toString().isEmpty()) {
                    ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).setText("");
                    TextView overtime150 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                    overtime150.setText("0.00");
                    TextView overtime200 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                    overtime200.setText("0.00");
                    TextView overtime300 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                    overtime300.setText("0.00");
                    return;
                }
                // Grouping commas are removed before dividing. Example: "8,700" gives 400 and then
                // 50 in the hour field.
                String hours = BigDecimalUtil.div(BigDecimalUtil.div(charSequence.toString().replace(",", ""), "21.75"), "8");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).setText(hours);
                TextView overtime150 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                overtime150.setText(BigDecimalUtil.mul(hours, "1.5"));
                TextView overtime200 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                overtime200.setText(BigDecimalUtil.mul(hours, "2"));
                TextView overtime300 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                overtime300.setText(BigDecimalUtil.mul(hours, "3"));
            }
        };
        // Watcher on the hour field, mirroring monthWatcher. It sets month = hours × 21.75 × 8 and
        // takes overtime directly from the entered hourly rate.
        this.hoursWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reattaches the month watcher that onTextChanged detached, once the month field
                // has been rewritten.
                Intrinsics.checkNotNullParameter(editable, "s");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).addTextChangedListener(WageSettingDetailsActivity.getMonthWatcher(WageSettingDetailsActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // Detach the other field's watcher so updating it does not feed back into this field
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).removeTextChangedListener(WageSettingDetailsActivity.getMonthWatcher(WageSettingDetailsActivity.this));
                // Same empty-field handling as monthWatcher: it clears the month field and sets
                // the overtime texts to "0.00".
                if (charSequence.toString().isEmpty()) {
                    ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).setText("");
                    TextView overtime150 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                    overtime150.setText("0.00");
                    TextView overtime200 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                    overtime200.setText("0.00");
                    TextView overtime300 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                    overtime300.setText("0.00");
                    return;
                }
                // Example: "50" gives 50 × 21.75 = 1087.5, then × 8 = 8700 in the month field, and
                // overtime of 75, 100 and 150.
                String hours = charSequence.toString().replace(",", "");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).setText(BigDecimalUtil.mul(BigDecimalUtil.mul(hours, "21.75"), "8"));
                TextView overtime150 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                overtime150.setText(BigDecimalUtil.mul(hours, "1.5"));
                TextView overtime200 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                overtime200.setText(BigDecimalUtil.mul(hours, "2"));
                TextView overtime300 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                overtime300.setText(BigDecimalUtil.mul(hours, "3"));
            }
        };
        // Each watcher is added once here. After that, each is removed and re-added only by the
        // other watcher's callbacks, in onTextChanged and afterTextChanged respectively.
        MaskNumberEditText monthField = (MaskNumberEditText) findCachedView(R.id.et_month_wage);
        TextWatcher monthWatcher = this.monthWatcher;
        if (monthWatcher != null) {
            monthField.addTextChangedListener(monthWatcher);
            MaskNumberEditText hoursField = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
            TextWatcher hoursWatcher = this.hoursWatcher;
            if (hoursWatcher != null) {
                hoursField.addTextChangedListener(hoursWatcher);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("hoursWatcher");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("monthWatcher");
            throw null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context makes start return without launching. The money text is passed unchanged,
         * and loadWageFromIntent divides it without stripping commas, so callers pass a plain
         * number, as WageSettingActivity does.
         */
        public final void start(Context context, String money) {
            Intrinsics.checkNotNullParameter(money, "money");
            if (context == null) {
                return;
            }
            AnkoInternals.internalStartActivity(context, WageSettingDetailsActivity.class, new Pair[]{TuplesKt.to(WageSettingDetailsActivity.MONTH_WAGE, money)});
        }
    }

    /**
     * Same lookup as in WageSettingActivity: the map is created on first use, and a null result is
     * retried on later calls.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
