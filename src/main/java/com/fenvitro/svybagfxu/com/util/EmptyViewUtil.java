/*
 * Inflates the views adapters show when their list is empty, using the RecyclerView for context
 * and layout parent.
 */
package com.fenvitro.svybagfxu.com.util;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ijny.fyql.zhaozfy.R;

/** Empty-list views for the adapters. */
public final class EmptyViewUtil {

    public static View getEmptyView(RecyclerView rv) {
        // Passing rv as root with attachToRoot false applies the layout's own params without
        // adding the view.
        return LayoutInflater.from(rv.getContext()).inflate(R.layout.empty_view, rv, false);
    }

    public static View getEmptyView(RecyclerView rv, int layoutRes, View.OnClickListener listener) {
        View view = LayoutInflater.from(rv.getContext()).inflate(layoutRes, rv, false);
        // Set on the inflated root, so a tap anywhere on the view fires it.
        view.setOnClickListener(listener);
        return view;
    }
}
