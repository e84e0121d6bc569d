/*
 * Wires SafariWebAddActivity's views: it looks up each view by id and assigns it to the activity's
 * field. For the six shortcut buttons and the submit button it also installs a click listener that
 * forwards to onClick. The clickable views are kept in fields so unbind can detach those
 * listeners. Each lookup throws when the required view is missing or has the wrong type.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class SafariWebAddActivity_ViewBinding implements Unbinder {

  /**
   * These references are kept only so unbind can clear the listeners.
   */
  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewTv4;

  private View viewTv5;

  private View viewTv6;

  private View viewQibKsjp;

  public SafariWebAddActivity_ViewBinding(final SafariWebAddActivity target, View source) {
    View view;
    target.tvwz = Utils.findRequiredViewAsType(source, R.id.tvwz, "field 'tvwz'", TextView.class);
    target.ivwybg = Utils.findRequiredViewAsType(source, R.id.ivwybg, "field 'ivwybg'", ImageView.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
    target.inputwz = Utils.findRequiredViewAsType(source, R.id.inputwz, "field 'inputwz'", EditText.class);
    // Lookup and type check are separate steps here so that the same View can also get a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // reset it posts after each handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    viewTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    viewTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    viewTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button uses the same pattern, so its clicks reach the same onClick switch.
    view = Utils.findRequiredView(source, R.id.qib_ksjp, "field 'qibKsjp' and method 'onClick'");
    target.qibKsjp = Utils.castView(view, R.id.qib_ksjp, "field 'qibKsjp'", QMUIAlphaTextView.class);
    viewQibKsjp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // topBar and inputTitle take no clicks, so they are only looked up by type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
  }

  @Override
  public void unbind() {
    // The anonymous listeners capture the activity, so clearing them drops those references along
    // with the stored views.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewTv4.setOnClickListener(null);
    viewTv4 = null;
    viewTv5.setOnClickListener(null);
    viewTv5 = null;
    viewTv6.setOnClickListener(null);
    viewTv6 = null;
    viewQibKsjp.setOnClickListener(null);
    viewQibKsjp = null;
  }
}
