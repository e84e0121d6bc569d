/*
 * Binds SafariWebActivity's topBar and webView from the given root view by id;
 * findRequiredViewAsType throws if either view is missing or has the wrong type. unbind has
 * nothing to release because this class attaches no listeners.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.view.ProgressWebView;

import ijny.fyql.zhaozfy.R;

public class SafariWebActivity_ViewBinding implements Unbinder {

  public SafariWebActivity_ViewBinding(SafariWebActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
