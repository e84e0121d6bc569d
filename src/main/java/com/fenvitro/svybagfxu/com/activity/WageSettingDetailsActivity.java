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
import kotlin.text.StringsKt;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

public final class WageSettingDetailsActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    private static final String MONTH_WAGE = "MONTH_WAGE";
    private HashMap viewCache;
    private TextWatcher hoursWatcher;
    private TextWatcher monthWatcher;
    /**
     * Defaults kept until loadWageFromIntent overwrites them.
     */
    private String monthWage = "0";
    private String hoursWage = "0";

    /**
     * Throws until setupTextWatchers has assigned hoursWatcher. Only the watchers call this, so it
     * is reached only after setup.
     */
    public static final TextWatcher access$getHoursWatcher$p(WageSettingDetailsActivity wageSettingDetailsActivity) {
        TextWatcher textWatcher = wageSettingDetailsActivity.hoursWatcher;
        if (textWatcher != null) {
            return textWatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tw2");
        throw null;
    }

    /**
     * Same rule for monthWatcher: throws until setupTextWatchers has assigned it.
     */
    public static final TextWatcher access$getMonthWatcher$p(WageSettingDetailsActivity wageSettingDetailsActivity) {
        TextWatcher textWatcher = wageSettingDetailsActivity.monthWatcher;
        if (textWatcher != null) {
            return textWatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tw1");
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
        // Fill the fields before setupTextWatchers runs, so these initial setText calls do not
        // fire the watchers.
        loadWageFromIntent();
        setupTextWatchers();
        showAds((FrameLayout) findCachedView(R.id.ad_container1), (FrameLayout) findCachedView(R.id.ad_container2));
    }

    public static final void onBackClicked(WageSettingDetailsActivity wageSettingDetailsActivity, View view) {
        wageSettingDetailsActivity.finish();
    }

    /**
     * Reads both fields, strips grouping as on the first screen, saves, notifies, and closes both
     * wage screens.
     */
    public static final void onConfirmClicked(WageSettingDetailsActivity wageSettingDetailsActivity, View view) {
        MaskNumberEditText maskNumberEditText = (MaskNumberEditText) wageSettingDetailsActivity.findCachedView(R.id.et_month_wage);
        Intrinsics.checkNotNullExpressionValue(maskNumberEditText, "et_month_wage");
        String str = String.valueOf(maskNumberEditText.getText());
        MaskNumberEditText maskNumberEditText2 = (MaskNumberEditText) wageSettingDetailsActivity.findCachedView(R.id.et_hours_wage);
        Intrinsics.checkNotNullExpressionValue(maskNumberEditText2, "et_hours_wage");
        String str2 = String.valueOf(maskNumberEditText2.getText());
        // Both fields must be non-empty. Nothing is saved otherwise.
        if (Intrinsics.areEqual(str, "") || Intrinsics.areEqual(str2, "")) {
            ToastUtils.showShort("请输入月基本工资或小时工资");
            return;
        }
        // WageSettingActivity reads back the last BasisModel row when it next opens, so this
        // record is what prefills its month field.
        BasisModel basisModel = new BasisModel();
        basisModel.setId(1L);
        str = StringsKt.replace(str, ",", "", false);
        basisModel.setMonthWage(str);
        str2 = StringsKt.replace(str2, ",", "", false);
        basisModel.setHoursWage(str2);
        basisModel.saveOrUpdate();
        ToastUtils.showShort("保存成功");
        // Listeners of RefreshWageEvent are told to reload. The first wage screen is closed too,
        // so leaving this screen does not return to it.
        EventBus.getDefault().post(new RefreshWageEvent());
        ActivityUtils.finishActivity(WageSettingActivity.class);
        wageSettingDetailsActivity.finish();
    }

    /**
     * The month wage arrives under MONTH_WAGE, already stripped by WageSettingActivity.
     */
    private final void loadWageFromIntent() {
        this.monthWage = String.valueOf(getIntent().getStringExtra(MONTH_WAGE));
        // Hourly wage = monthly wage / 21.75 working days / 8 hours
        String hours = BigDecimalUtil.div(BigDecimalUtil.div(this.monthWage, "21.75"), "8");
        Intrinsics.checkNotNullExpressionValue(hours, "BigDecimalUtil.div(BigDe…monthWage, \"21.75\"), \"8\")");
        this.hoursWage = hours;
        ((MaskNumberEditText) findCachedView(R.id.et_month_wage)).setText(this.monthWage);
        ((MaskNumberEditText) findCachedView(R.id.et_hours_wage)).setText(this.hoursWage);
        TextView textView = (TextView) findCachedView(R.id.tv_overtime_wage_150);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_overtime_wage_150");
        // Overtime rows are 1.5, 2 and 3 times the hourly wage. At 50 per hour they read 75, 100
        // and 150.
        textView.setText(BigDecimalUtil.mul(this.hoursWage, "1.5"));
        TextView textView2 = (TextView) findCachedView(R.id.tv_overtime_wage_200);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_overtime_wage_200");
        textView2.setText(BigDecimalUtil.mul(this.hoursWage, "2"));
        TextView textView3 = (TextView) findCachedView(R.id.tv_overtime_wage_300);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_overtime_wage_300");
        textView3.setText(BigDecimalUtil.mul(this.hoursWage, "3"));
    }

    private final void setupTextWatchers() {
        // The two watchers keep the fields in step. In onTextChanged each one detaches the other
        // field's watcher before writing to that field, and in afterTextChanged it attaches it
        // again. A user edit therefore updates the other field once without bouncing back. Both
        // watchers are built before either is attached because each refers to the other.
        this.monthWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).addTextChangedListener(WageSettingDetailsActivity.access$getHoursWatcher$p(WageSettingDetailsActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // Detach the other field's watcher so updating it does not feed back into this field
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).removeTextChangedListener(WageSettingDetailsActivity.access$getHoursWatcher$p(WageSettingDetailsActivity.this));
                // An empty field clears the hourly field and resets the three overtime rows to
                // 0.00, and no division is attempted.
                if (Intrinsics.areEqual(charSequence.toString(), "")) {
                    ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).setText("");
                    TextView textView = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                    Intrinsics.checkNotNullExpressionValue(textView, "tv_overtime_wage_150");
                    textView.setText("0.00");
                    TextView textView2 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_overtime_wage_200");
                    textView2.setText("0.00");
                    TextView textView3 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                    Intrinsics.checkNotNullExpressionValue(textView3, "tv_overtime_wage_300");
                    textView3.setText("0.00");
                    return;
                }
                // Commas are stripped first because the masked field shows grouping separators.
                // Example: 8,700 becomes 8700. Divided by 21.75 it gives 400 per day, and by 8 it
                // gives 50 per hour. The overtime rows then show 75, 100 and 150.
                String hours = BigDecimalUtil.div(BigDecimalUtil.div(StringsKt.replace(charSequence.toString(), ",", "", false), "21.75"), "8");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_hours_wage)).setText(hours);
                TextView textView4 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_overtime_wage_150");
                textView4.setText(BigDecimalUtil.mul(hours, "1.5"));
                TextView textView5 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                Intrinsics.checkNotNullExpressionValue(textView5, "tv_overtime_wage_200");
                textView5.setText(BigDecimalUtil.mul(hours, "2"));
                TextView textView6 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                Intrinsics.checkNotNullExpressionValue(textView6, "tv_overtime_wage_300");
                textView6.setText(BigDecimalUtil.mul(hours, "3"));
            }
        };
        this.hoursWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).addTextChangedListener(WageSettingDetailsActivity.access$getMonthWatcher$p(WageSettingDetailsActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // Detach the other field's watcher so updating it does not feed back into this field
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).removeTextChangedListener(WageSettingDetailsActivity.access$getMonthWatcher$p(WageSettingDetailsActivity.this));
                // Same as the month watcher: an empty hourly field clears the month field and
                // zeroes the overtime rows.
                if (Intrinsics.areEqual(charSequence.toString(), "")) {
                    ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).setText("");
                    TextView textView = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                    Intrinsics.checkNotNullExpressionValue(textView, "tv_overtime_wage_150");
                    textView.setText("0.00");
                    TextView textView2 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_overtime_wage_200");
                    textView2.setText("0.00");
                    TextView textView3 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                    Intrinsics.checkNotNullExpressionValue(textView3, "tv_overtime_wage_300");
                    textView3.setText("0.00");
                    return;
                }
                // Reverse of the month watcher: 50 per hour times 21.75 times 8 gives 8700 for the
                // month. Here the overtime rows come straight from the typed hourly wage, not from
                // the recomputed month.
                String hours = StringsKt.replace(charSequence.toString(), ",", "", false);
                ((MaskNumberEditText) WageSettingDetailsActivity.this.findCachedView(R.id.et_month_wage)).setText(BigDecimalUtil.mul(BigDecimalUtil.mul(hours, "21.75"), "8"));
                TextView textView4 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_150);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_overtime_wage_150");
                textView4.setText(BigDecimalUtil.mul(hours, "1.5"));
                TextView textView5 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_200);
                Intrinsics.checkNotNullExpressionValue(textView5, "tv_overtime_wage_200");
                textView5.setText(BigDecimalUtil.mul(hours, "2"));
                TextView textView6 = (TextView) WageSettingDetailsActivity.this.findCachedView(R.id.tv_overtime_wage_300);
                Intrinsics.checkNotNullExpressionValue(textView6, "tv_overtime_wage_300");
                textView6.setText(BigDecimalUtil.mul(hours, "3"));
            }
        };
        // Attach only after both watchers exist. The throw branches cannot be reached once the
        // assignments above have run.
        MaskNumberEditText maskNumberEditText = (MaskNumberEditText) findCachedView(R.id.et_month_wage);
        TextWatcher textWatcher = this.monthWatcher;
        if (textWatcher != null) {
            maskNumberEditText.addTextChangedListener(textWatcher);
            MaskNumberEditText maskNumberEditText2 = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
            TextWatcher textWatcher2 = this.hoursWatcher;
            if (textWatcher2 != null) {
                maskNumberEditText2.addTextChangedListener(textWatcher2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tw2");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tw1");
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
         * A null context makes this do nothing. money goes into the intent under MONTH_WAGE, the
         * key loadWageFromIntent reads.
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
     * Same per-id view cache as in WageSettingActivity. Ids that resolve to null are looked up
     * again each time.
     */
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View findViewById = findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }
}
