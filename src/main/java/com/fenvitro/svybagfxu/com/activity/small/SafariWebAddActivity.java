/*
 * Lets the user enter a site title and address, with shortcut buttons that append common URL
 * pieces, and saves the result as a SafariModel. The input fields and buttons are injected by
 * SafariWebAddActivity_ViewBinding, which also routes their clicks into onClick. submitWebsite
 * rejects an empty title or address with a toast; otherwise it stores the record with the default
 * menu icon and closes the screen.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import small.function.lib.model.SafariModel;

public class SafariWebAddActivity extends BaseActivity {

    @BindView(R.id.tvwz)
    TextView tvwz;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.qib_ksjp)
    QMUIAlphaTextView qibKsjp;
    @BindView(R.id.ivwybg)
    ImageView ivwybg;
    @BindView(R.id.tv_w)
    TextView tvW;
    @BindView(R.id.inputwz)
    EditText inputwz;
    @BindView(R.id.topBar)   QMUITopBarLayout topBar;
    @BindView(R.id.input_title)
    EditText inputTitle;
    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view ->{
            closeActivity(view);
        });
        topBar.setTitle("自定义网址");
    }
    @OnClick
    public void onClick(View view) {
        // Each shortcut appends to the current text and moves the cursor to the end; "example"
        // plus the .com button gives "example.com" with the cursor at 11.
        switch (view.getId()) {
            case R.id.tv1:
                inputwz.setText(inputwz.getText()+"http://");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.tv2:
                inputwz.setText(inputwz.getText()+"https://");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.tv3:
                inputwz.setText(inputwz.getText()+"www.");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.tv4:
                inputwz.setText(inputwz.getText()+".net");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.tv5:
                inputwz.setText(inputwz.getText()+".com");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.tv6:
                inputwz.setText(inputwz.getText()+".cn");
                inputwz.setSelection(inputwz.getText().toString().length());
                break;
            case R.id.qib_ksjp:
                // The submit button is handled by requestAction.
                requestAction();
                break;
        }
    }

    private void submitWebsite() {
        // Concatenating with "" turns the Editable into a String.
        String url = inputwz.getText() + "";
        String webTitle = inputTitle.getText() + "";

        // Both fields are required, and since nothing is trimmed, whitespace counts as content.
        if (url.isEmpty() || webTitle.isEmpty()) {
            Toast.makeText(activity, "网址名称或网址地址为空", Toast.LENGTH_SHORT).show();
            return;
        }

        SafariModel model = new SafariModel("",0,"");
        model.setTitle(webTitle);
        // Every custom site gets the same default menu icon.
        model.setIcon(R.mipmap.safari_menu_default);
        model.setUrl(url);
        model.save();

        Toast.makeText(activity, "添加完成", Toast.LENGTH_SHORT).show();
        // The screen closes only after save has been called.
        finish();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
            qibKsjp.post(() -> {
                submitWebsite();
            });
    }

    private void closeActivity(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actitivty_small_safari_web_add;
    }
}
