package com.fenvitro.svybagfxu.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenvitro.svybagfxu.com.common.HostContext;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tabs: inflates getLayoutId(), binds the views, calls initViews() then initData(),
 * registers with EventBus when the tab has @Subscribe methods. onViewReady() runs on every resume
 * and after refresh(); the tabs keep what is pending and clear it there.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    /** The gate before onViewReady(); with no ad service it goes straight on. */
    protected void refresh() {
        onViewReady();
    }

    /** No ad service: the feed container stays empty and hidden. */
    protected void loadFeedAd(FrameLayout container) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        if (HostContext.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewReady();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
