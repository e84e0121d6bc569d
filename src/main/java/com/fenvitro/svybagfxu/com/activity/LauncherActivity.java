/*
 * Main screen that switches four fragments inside one container. Each bottom-bar tab calls select
 * with its index. select looks up every fragment by the tag "tab" plus its index, adds the chosen
 * one the first time, shows it later, hides the rest and recolours the tab labels. The selected
 * index is saved in the instance state and restored in onCreate, so the same tab comes back after
 * recreation.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.fragment.MineFragment;
import com.fenvitro.svybagfxu.com.fragment.Tab1Fragment;
import com.fenvitro.svybagfxu.com.fragment.Tab3Fragment;
import com.fenvitro.svybagfxu.com.fragment.ToolFragment;

import ijny.fyql.zhaozfy.R;

/**
 * Main screen: the four tabs in one container, switched by the bottom bar. A tab's fragment is
 * added on its first show and only hidden afterwards, so it keeps its state.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Tab index i ties together this view id, newTab(i) and the fragment tag "tab"+i; the three
     * must stay in the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_tool, R.id.tab_record, R.id.tab_wallpaper, R.id.tab_mine};
    private final TextView[] tabs = new TextView[4];
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so anything super.onCreate runs already sees the restored
        // tab. With no saved state, current stays 0, the first tab.
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("tab");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(current);
    }

    /**
     * Any index other than 0, 1 or 2 falls through to MineFragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new Tab1Fragment();
            case 1:
                return new ToolFragment();
            case 2:
                return new Tab3Fragment();
            default:
                return new MineFragment();
        }
    }

    /** Shows tab index (adding it the first time) and hides the others; fragments are found by tag. */
    private void select(int index) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // After recreation the FragmentManager brings back the tagged fragments, so they are
            // found here and shown rather than added a second time.
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (f == null) {
                    ft.add(R.id.container, newTab(i), "tab" + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            // The selected label gets the blue colour and all the others grey, on every call.
            tabs[i].setTextColor(getColor(i == index ? R.color.color_2073f5 : R.color.color_999999));
        }
        ft.commit();
        // Running the commit at once means a quick second tap finds the new fragment by its tag
        // instead of adding a duplicate.
        fm.executePendingTransactions();
        current = index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }
}
