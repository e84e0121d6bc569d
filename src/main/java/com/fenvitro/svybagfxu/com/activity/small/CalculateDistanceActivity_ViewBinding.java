/*
 * Binds the distance-calculation screen's views into a CalculateDistanceActivity. The unit radio
 * group, the two input fields, the result text and the top bar are looked up by id and stored in
 * its fields. Clicks on the clean-up image and on the OK button are both sent to the activity's
 * onClick.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class CalculateDistanceActivity_ViewBinding implements Unbinder {
    private View viewImviCleanUp;
    private View viewBtnOk;

    public CalculateDistanceActivity_ViewBinding(final CalculateDistanceActivity target, View source) {

        target.groupUnit = Utils.findRequiredViewAsType(source, R.id.ragr_calculatedistance_unit, "field 'groupUnit'", RadioGroup.class);
        target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_calculatedistance_num, "field 'editNum'", EditText.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_calculatedistance_input, "field 'editInput'", EditText.class);
        target.txviResult = Utils.findRequiredViewAsType(source, R.id.txvi_calculatedistance_result, "field 'txviResult'", TextView.class);

        // Each lookup fails with the quoted field name if the id is missing from the layout or the
        // view has the wrong type.
        View imviCleanUpView = Utils.findRequiredView(source, R.id.imvi_cleanup, "field 'imviCleanUp' and method 'onClick'");
        target.imviCleanUp = Utils.castView(imviCleanUpView, R.id.imvi_cleanup, "field 'imviCleanUp'", ImageView.class);
        viewImviCleanUp = imviCleanUpView;
        viewImviCleanUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

        // The OK button is only wired to onClick and has no field on the activity, so its view is
        // kept only in this binding.
        View btnOkView = Utils.findRequiredView(source, R.id.btn_calculatedistance_ok, "method 'onClick'");
        viewBtnOk = btnOkView;
        viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Leaves the fields and listeners as they were set.
     */
    @Override
    public void unbind() {
    }
}
