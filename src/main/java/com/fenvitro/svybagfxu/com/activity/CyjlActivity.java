/*
 * Records one smoking entry each time this screen opens, then waits to be closed. initViews saves
 * a Smokingmodel stamped with today's date and the current time and adds it to today's
 * SmokingdateModel, creating one if needed. It then posts a CyEvent on the default EventBus, and
 * tapping iv1 finishes the activity.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;
import android.widget.ImageView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.CyEvent;
import com.fenvitro.svybagfxu.com.entity.SmokingdateModel;
import com.fenvitro.svybagfxu.com.entity.Smokingmodel;
import com.fenvitro.svybagfxu.com.util.DateUtil;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public final class CyjlActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cyjl;
    }

    @Override
    protected void initViews() {
        // The entry is saved on its own before being added to a parent's list.
        Smokingmodel smokingmodel = new Smokingmodel();
        smokingmodel.setDate(DateUtil.getDate());
        smokingmodel.setXxdate(DateUtil.getDateTime());
        smokingmodel.save();
        // The parent stores a full date-time, so it is matched by a LIKE prefix on today's
        // getDate() string; its date is then moved to now.
        SmokingdateModel smoking = LitePal.where("date like ?", DateUtil.getDate() + "%").findFirst(SmokingdateModel.class);
        if (smoking != null) {
            smoking.setDate(DateUtil.getDateTime());
            smoking.getSmokingmodels().add(smokingmodel);
            smoking.save();
        } else {
            SmokingdateModel smokingdateModel = new SmokingdateModel();
            smokingdateModel.setDate(DateUtil.getDateTime());
            smokingdateModel.getSmokingmodels().add(smokingmodel);
            smokingdateModel.save();
        }
        EventBus.getDefault().post(new CyEvent());
        ((ImageView)this.findCachedView(R.id.iv1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CyjlActivity.this.finish();
            }
        });
    }

    /**
     * Same lazy cache as the intro screen: views are looked up once and a null result is searched
     * again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
