/*
 * Turns a distance read off a map into a ground distance: the on-map centimetres are multiplied by
 * the scale number N of 1:N, then divided into metres or kilometres by the checked unit button.
 * onClick serves two cases. The clear icon empties both inputs and the result. Any other view
 * checks the scale and then the map distance, reports the first one that is empty, and otherwise
 * computes.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

import java.math.BigDecimal;

/**
 * Map-scale distance: the distance measured on the map (cm) times the scale's number N of 1 : N,
 * shown in metres or kilometres.
 */
public class CalculateDistanceActivity extends BaseActivity {

    RadioGroup groupUnit;
    EditText editNum;
    EditText editInput;
    TextView txviResult;
    ImageView imviCleanUp;
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_calculate_distance;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("比例尺测距");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.imvi_cleanup) {
            editNum.setText("");
            editInput.setText("");
            txviResult.setText("");
            return;
        }
        String num = editNum.getText().toString().trim();
        String input = editInput.getText().toString().trim();
        if (num.isEmpty()) {
            showErrorTip(topBar, "请输入比例尺");
            return;
        }
        if (input.isEmpty()) {
            showErrorTip(topBar, "请输入图上距离");
            return;
        }
        boolean km = groupUnit.getCheckedRadioButtonId() == R.id.rabu_calculatedistance_km;
        try {
            // Map centimetres times N gives ground centimetres; for example, 3.5 cm at 1:50000
            // gives 175000 cm.
            BigDecimal cm = new BigDecimal(input).multiply(new BigDecimal(num));
            // 100 cm make a metre and 100000 cm a kilometre, so 175000 cm becomes 1750 m or 1.75
            // km. Dividing by a power of ten always terminates, so divide needs no rounding mode.
            BigDecimal result = cm.divide(BigDecimal.valueOf(km ? 100000 : 100));
            // stripTrailingZeros can turn 1750 into 1.75E+3; toPlainString writes it back as
            // "1750", and 1.750 becomes "1.75".
            txviResult.setText(result.stripTrailingZeros().toPlainString() + (km ? " 千米" : " 米"));
        } catch (NumberFormatException e) {
            showErrorTip(topBar, "请输入正确的数字");
        }
    }
}
