/*
 * Shows the device's position and altitude on a map and lets the user search for nearby places
 * around that position. initViews binds the views, records privacy consent and configures the map;
 * if location permission is already held, it also starts the location client. Each fix reaches the
 * listener from createLocationListener, which checks it and then updates the map, the coordinate,
 * address and altitude texts, and some shared static fields. Clicks go through onClick and
 * startLocation; once isLocating is true, the clicked view is kept in pendingView, and
 * moveToCenter, reached through onLocated, either recentres the map or runs startSearch. Search
 * results go to handleSearchResult, which draws markers or, when the list is empty, retries with
 * wider searches up to three times.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.g_2;
import com.baidu.location.h_2;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.m_2;
import com.baidu.mapapi.map.n_2;
import com.baidu.mapapi.map.p_2;
import com.baidu.mapapi.map.q;
import com.baidu.mapapi.map.t;
import com.baidu.mapapi.map.u;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.base.AppConfig;

import g.b.d.j.b;
import g.g.a.i0;

import ijny.fyql.zhaozfy.R;

import java.lang.reflect.Method;
import java.util.List;

import small.function.lib.model.event.UpdateEvent;

@SuppressLint("all")
public class AltitudeActivity extends BaseActivity {

    @BindView
    ImageButton btn_to_center;
    @BindView
    ImageView img_roate;
    @BindView
    EditText editText;
    @BindView
    ConstraintLayout map_cl;
    @BindView
    TextView tv_location;
    @BindView
    TextView tv_altitude;
    @BindView
    TextView tv_search;
    @BindView
    TextView tv_latitude;
    @BindView
    TextView tv_longitude;
    @BindView
    QMUIAlphaImageButton searchBtn;
    @BindView
    TextureMapView mMapView;
    /**
     * Created lazily by startLocationService and reused on later calls; onDestroy sets it to null,
     * and several methods check for null before using it.
     */
    private g_2 locationClient;
    private g.b.d.k.d.e_2 poiSearch;
    /**
     * clickedView holds the view from the latest onClick and gates startLocation. pendingView is
     * set only when a click arrives while isLocating is true, and moveToCenter acts on it.
     */
    private View clickedView;
    private View pendingView;
    /**
     * A value of 0.0 means no valid fix has arrived yet; startSearch and moveToCenter refuse to
     * act while either coordinate is still 0.0.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Set to true only in startLocating after the client start call succeeds, and never set back
     * to false in this class, so later clicks skip startLocationService.
     */
    private boolean isLocating = false;
    /**
     * Once set to true by showSearchResults it is never cleared here, so later fixes keep updating
     * altitude but no longer overwrite the latitude, longitude and address texts.
     */
    private boolean hasSearchResults = false;
    /**
     * Makes updateMap move the camera only on the first valid fix, so later fixes don't undo the
     * user's panning.
     */
    private boolean mapCentered = false;
    private String searchKeyword = "";
    @BindView
    QMUIAlphaImageButton qibBack;
    private boolean privacyAgreed = false;
    private ObjectAnimator objectAnimator;
    /**
     * Counts wider retry searches for the current keyword; startSearch and showSearchResults reset
     * it to 0.
     */
    private int retryCount = 0; // 记录重试次数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_altitude;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        qibBack.setOnClickListener(this::onBackClick);
        tv_search.setText("使用该功能，需要位置权限，点我获取权限");

        // 设置键盘搜索按钮监听
        editText.setOnEditorActionListener(this::onSearchAction);

        // 初始化百度地图SDK
        initPrivacy();
        // Must come after initPrivacy, because initMap returns early with an error tip while
        // privacyAgreed is false.
        initMap();

        // With permission already granted, the map is shown at once; otherwise the permission hint
        // in tv_search stays visible until onClick obtains permission.
        if (hasLocationPermission()) {
            tv_search.setVisibility(View.GONE);
            map_cl.setVisibility(View.VISIBLE);
            startLocationService();
        }
    }

    @Override
    protected void onPageReady() {
        super.onPageReady();
        if (hasLocationPermission()) {
            // Waits 500 ms before restartLocation runs. It starts the service if it isn't running,
            // and its startLocation call does nothing until some view has been clicked.
            tv_location.postDelayed(this::restartLocation, 500);
        }
    }

    @Override
    protected void onLocated() {
        // Posted to the UI queue so moveToCenter runs after the current callback returns.
        tv_altitude.post(this::moveToCenter);
    }

    @OnClick
    public void onClick(View view) {
        clickedView = view;
        if (hasLocationPermission()) {
            startLocation();
        } else {
            // Without permission, asks for both location permissions with an explanation and
            // passes startLocation as the callback, so the stored clickedView is handled once
            // permission is granted.
            e.a.a.m.h_2.c(activity, "获取位置相关的水印信息（经纬度、地址、海拔、天气等）",
                    this::startLocation, "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 处理搜索按钮点击
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the keyboard's search action with a non-empty keyword, which
        // consumes the event. An empty keyword shows a tip and returns false, so nothing is
        // searched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = editText.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                showErrorTip(tv_location, "请输入搜索关键词");
                return false;
            }
            // Simulates a tap on searchBtn, so keyboard searches take the same click path as a
            // tap.
            searchBtn.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops the spinner first so its animator doesn't outlive the view. Each resource is then
        // set to null, so any delayed callback that checks for null skips it.
        setLocatingAnimation(false);
        // 释放定位资源
        if (locationClient != null) {
            locationClient.r0();
            locationClient = null;
        }
        // 释放搜索资源
        if (poiSearch != null) {
            poiSearch.a();
            poiSearch = null;
        }
        // 释放地图资源
        if (mMapView != null) {
            mMapView.getMap().S(false);
            mMapView.r();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls made after onDestroy has released the map view.
        if (mMapView != null) {
            mMapView.s();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.t();
        }
    }

    private void startLocation() {
        // 先检查clickedView是否为null
        if (clickedView == null) {
            return;
        }

        if (!hasLocationPermission()) {
            return;
        }

        tv_search.setVisibility(View.GONE);
        map_cl.setVisibility(View.VISIBLE);

        // For the search button, the keyword is read again here; the keyboard is hidden only when
        // there is something to search for.
        if (clickedView.getId() == R.id.igm_ss) {
            searchKeyword = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(searchKeyword)) {
                com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(editText);
            }
        }

        // The first click only starts the location service. Clicks that arrive after locating has
        // started are stored and handled at once if AppConfig.isUnlocked is set, otherwise through
        // requestUnlock.
        if (!isLocating) {
            startLocationService();
        } else {
            pendingView = clickedView;
            if (AppConfig.isUnlocked) {
                onLocated();
            } else {
                requestUnlock();
            }
        }
    }

    /**
     * 检查位置权限
     */
    private boolean hasLocationPermission() {
        return i0.f(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        try {
            // Every path through initPrivacy ends with this flag set to true, so this check only
            // stops map setup when initPrivacy hasn't run.
            if (!privacyAgreed) {
                showErrorTip(tv_location, "请先同意隐私政策");
                return;
            }

            mMapView.u(false);

            // 开启地图的定位功能
            mMapView.getMap().S(true);

            // 初始化POI搜索
            poiSearch = g.b.d.k.d.e_2.b();

            // 设置标记点击监听
            mMapView.getMap().T(marker -> onMarkerClick(marker));

            // 设置定位图标
            t locationConfig = new t(
                    t.a.NORMAL,
                    false,
                    com.baidu.mapapi.map.d_2.c(R.mipmap.altitude_ic_my_location)
            );
            mMapView.getMap().Q(locationConfig);

        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip(tv_location, "地图基础服务初始化失败: " + e.getMessage());
        }
    }

    /**
     * 启动定位服务
     */
    private void startLocationService() {
        try {
            if (!privacyAgreed) {
                showErrorTip(tv_location, "请先同意隐私政策");
                return;
            }

            if (locationClient == null) {
                locationClient = new g_2(getApplicationContext());
            }

            // Builds a fresh option and listener on every call, so repeated starts replace the
            // earlier listener set on the shared client.
            h_2 option = createLocationOption();
            locationClient.p0(option);
            locationClient.j0(createLocationListener());

            // startLocating runs 500 ms later, after the option and listener have been applied to
            // the client.
            tv_location.postDelayed(this::startLocating, 500);

        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip(tv_location, "定位服务初始化失败: " + e.getMessage());
        }
    }

    /**
     * 创建定位监听器
     */
    private com.baidu.location.b createLocationListener() {
        return new com.baidu.location.b() {
            @Override
            public void d(com.baidu.location.c_2 location) {
                // A null result stops the spinner and leaves the coordinates and texts unchanged.
                if (location == null) {
                    showErrorTip(tv_location, "定位结果为空");
                    setLocatingAnimation(false);
                    return;
                }

                int resultCode = location.D();
                // Only these four result codes are treated as a usable fix. Any other code goes to
                // showLocationError, which has its own text for 62, 63 and 167.
                if (resultCode == 61 || resultCode == 161 || resultCode == 66 || resultCode == 65) {
                    latitude = location.C();
                    longitude = location.F();

                    // A fix outside the accepted box leaves the spinner running and returns
                    // without updating the fields, the map or the texts.
                    if (!isValidCoordinate(latitude, longitude)) {
                        showErrorTip(tv_location, "获取到无效坐标，重新定位中...");
                        if (locationClient != null) {
                            locationClient.n0();
                        }
                        return;
                    }

                    onLocationSuccess(location);
                } else {
                    showLocationError(resultCode);
                    setLocatingAnimation(false);
                }
            }
        };
    }

    /**
     * 创建定位参数
     */
    private h_2 createLocationOption() {
        h_2 option = new h_2();
        option.k("bd09ll");
        option.p(h_2.b.Hight_Accuracy);
        option.t(1000);
        option.s(true);
        option.l(true);
        option.q(true);
        option.m(true);
        option.r(true);
        option.n(true);
        option.o(true);
        option.a(false);
        option.u(300000);
        return option;
    }

    /**
     * 验证坐标有效性（中国范围）
     */
    private boolean isValidCoordinate(double latitude, double longitude) {
        // Example: (39.9, 116.4) passes, while (2.5, 110.0) fails because 2.5 is below 3.0. All
        // four bounds are inclusive.
        return latitude >= 3.0 && latitude <= 54.0 &&
                longitude >= 73.0 && longitude <= 136.0 &&
                latitude != 0.0 && longitude != 0.0;
    }

    /**
     * 地图定位成功后的处理
     */
    private void onLocationSuccess(com.baidu.location.c_2 location) {
        // The static fields are written before UpdateEvent is posted, so any handler run by the
        // post sees the new coordinates and address.
        p.a.a.g.h_2.a_4 = String.valueOf(latitude);
        p.a.a.g.h_2.b = String.valueOf(longitude);
        p.a.a.g.h_2.c = location.c();
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateEvent());
        updateMap(location);
        updateLocationInfo(location);
        setLocatingAnimation(false);
        Log.d("Location", "定位成功 - 纬度: " + latitude + ", 经度: " + longitude + ", 地址: " + location.c());
    }

    /**
     * 更新地图显示
     */
    private void updateMap(com.baidu.location.c_2 location) {
        try {
            u.a builder = new u.a();
            builder.a(location.L());
            builder.c(location.s());
            builder.d(latitude);
            builder.e(longitude);
            u locationData = builder.b();

            mMapView.getMap().R(locationData);

            if (!mapCentered) {
                // This camera update is built from the fix and 16, and the flag makes it happen
                // only once per activity.
                m_2 update = n_2.a(new b(latitude, longitude), 16);
                mMapView.getMap().q(update);
                mapCentered = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MapDisplay", "更新地图显示失败: " + e.getMessage());
        }
    }

    /**
     * 更新经纬度、地址和海拔显示
     */
    private void updateLocationInfo(com.baidu.location.c_2 location) {
        // 已有搜索结果时不覆盖选中地点的信息
        if (!hasSearchResults) {
            tv_longitude.setText(String.format("%.6f", longitude));
            tv_latitude.setText(String.format("%.6f", latitude));
            tv_location.setText(location.c() != null ? location.c() : "未知地址");
        }

        // A value equal to Double.MIN_VALUE or exactly 0.0 shows 未知. Any other value is formatted
        // to one decimal place, for example 43.27 becomes "43.3m", and that text is also stored in
        // a static field.
        double altitude = location.g();
        if (altitude != Double.MIN_VALUE && altitude != 0.0) {
            String altitudeText = String.format("%.1fm", altitude);
            p.a.a.g.h_2.d = altitudeText;
            tv_altitude.setText(altitudeText);
        } else {
            tv_altitude.setText("未知");
        }
    }

    /**
     * 设置定位中动画
     */
    private void setLocatingAnimation(boolean locating) {
        // Returns early if the view isn't bound yet. Cancelling any earlier animator before
        // starting a new one keeps at most one rotation running.
        if (img_roate == null) return;
        if (objectAnimator != null) objectAnimator.cancel();

        if (!locating) {
            img_roate.setVisibility(View.GONE);
            img_roate.clearAnimation();
        } else {
            img_roate.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(img_roate, "rotation", 0, 359);
            objectAnimator.setDuration(1000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            // Repeats forever; one 0–359° turn takes 1000 ms at constant speed.
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.start();
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        if (locationClient != null) {
            try {
                // Consent is recorded again if it was never recorded, before the client is
                // started.
                if (!privacyAgreed) {
                    initPrivacy();
                }

                // If this call throws, isLocating stays false, so the next click tries the whole
                // start sequence again.
                locationClient.q0();
                setLocatingAnimation(true);
                isLocating = true;
                Log.d("Location", "定位服务启动成功");
            } catch (Exception e) {
                e.printStackTrace();
                showErrorTip(tv_location, "启动定位服务失败: " + e.getMessage());
                // Only when the exception message contains "privacy" is consent recorded again,
                // followed 1000 ms later by one more direct start of the client.
                if (e.getMessage() != null && e.getMessage().contains("privacy")) {
                    initPrivacy();
                    tv_location.postDelayed(this::restartLocationClient, 1000);
                }
            }
        } else {
            showErrorTip(tv_location, "定位服务不可用");
        }
    }

    /**
     * 重新开始定位
     */
    private void restartLocation() {
        if (!isLocating) {
            startLocationService();
        }
        startLocation();
    }

    /**
     * 再次启动定位客户端
     */
    private void restartLocationClient() {
        if (locationClient != null) {
            locationClient.q0();
        }
    }

    /**
     * 移动到中心点
     */
    private void moveToCenter() {
        // Without a stored click there is nothing to do; pendingView keeps its value, so each
        // later onLocated repeats the same action.
        if (pendingView == null) return;

        switch (pendingView.getId()) {
            case R.id.btn_to_center:
                // Recentring needs a live client and a non-zero fix. A fix outside
                // isValidCoordinate's box triggers another client call instead of moving the
                // camera.
                if (locationClient != null && latitude != 0.0 && longitude != 0.0) {
                    if (isValidCoordinate(latitude, longitude)) {
                        m_2 update = n_2.a(new b(latitude, longitude), 16);
                        mMapView.getMap().q(update);
                    } else {
                        showErrorTip(tv_location, "坐标异常，重新定位中...");
                        locationClient.l0();
                    }
                }
                break;

            case R.id.igm_ss:
                // Uses the keyword captured in startLocation when the search button was clicked.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    startSearch(searchKeyword);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 处理POI搜索结果
     */
    private void handleSearchResult(g.b.d.k.d.d_2 result, String keyword) {
        if (result == null) {
            showErrorTip(tv_location, "搜索失败，请检查网络连接");
            return;
        }

        // With no error, an empty or null list leads to retrySearch. Any other error is mapped to
        // a message by showSearchError.
        g.b.d.k.b.e_2.a error = result.a_4;
        if (error == g.b.d.k.b.e_2.a.NO_ERROR) {
            List<g.b.d.k.b.d_2> poiList = result.c();
            if (poiList != null && !poiList.isEmpty()) {
                showSearchResults(poiList);
            } else {
                // 自动重试逻辑
                retrySearch(keyword);
            }
        } else {
            showSearchError(error, keyword);
        }
    }

    /**
     * 延迟扩大搜索范围
     */
    private void expandSearchDelayed(String keyword) {
        // Only forwards to expandSearchRange; the 1000 ms delay is applied by the caller,
        // retrySearch.
        expandSearchRange(keyword);
    }

    /**
     * 显示搜索到的地点
     */
    private void showSearchResults(List<g.b.d.k.b.d_2> poiList) {
        hasSearchResults = true;
        retryCount = 0;

        // 清除之前的标记
        if (mMapView.getMap() != null) {
            mMapView.getMap().v();
        }

        int count = poiList.size();
        String message = "在附近搜索到" + count + "个地点";
        showSuccessTip(tv_location, message);

        // 添加新的标记
        for (g.b.d.k.b.d_2 poi : poiList) {
            // POIs with a null point get no marker but still count toward the "found N places"
            // message.
            b point = poi.l;
            if (point != null) {
                addMarker(point, poi.a, poi.c);
            }
        }

        // 移动地图到第一个地点
        if (!poiList.isEmpty() && poiList.get(0).l != null) {
            m_2 update = n_2.a(poiList.get(0).l, 14);
            mMapView.getMap().q(update);
        }

        Log.d("POISearch", "搜索成功，找到" + count + "个结果");
    }

    /**
     * 添加地图标记
     */
    private void addMarker(b point, String title, String address) {
        if (mMapView.getMap() == null || point == null) return;

        try {
            // 创建标记图标
            com.baidu.mapapi.map.c_2 icon = com.baidu.mapapi.map.d_2.c(R.mipmap.altitude_icon_marker);

            // 创建标记选项
            Bundle bundle = new Bundle();
            // These "title" and "addr" keys are read back by onMarkerClick, with the same fallback
            // texts.
            bundle.putString("title", title != null ? title : "未知地点");
            bundle.putString("addr", address != null ? address : "未知地址");

            q option = new q();
            option.f(point);
            option.c(icon);
            option.g(title);
            option.b(bundle);
            option.i(9);

            // 添加到地图
            mMapView.getMap().p(option);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AddMark", "添加标记失败: " + e.getMessage());
        }
    }

    /**
     * 处理标记点击
     */
    private boolean onMarkerClick(p_2 marker) {
        try {
            Bundle bundle = marker.e();
            // The UI texts change only for markers that carry a bundle. The method still returns
            // true, and returns false only when an exception is thrown.
            if (bundle != null) {
                String title = bundle.getString("title", "未知地点");
                String address = bundle.getString("addr", "未知地址");

                tv_longitude.setText(String.format("%.6f", marker.h().b));
                tv_latitude.setText(String.format("%.6f", marker.h().a));
                tv_location.setText(title + "\n" + address);

                showSuccessTip(tv_location, "选中: " + title);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化隐私政策
     */
    private void initPrivacy() {
        try {
            // Tries three class names in order and stops at the first whose static
            // setAgreePrivacy(boolean) call succeeds. The last catch also sets privacyAgreed to
            // true.
            Class<?> lbsManagerClass = Class.forName("com.baidu.lbsapi.BaiduLBSManager");
            Method method = lbsManagerClass.getMethod("setAgreePrivacy", boolean.class);
            method.invoke(null, true);
            privacyAgreed = true;
        } catch (Exception e) {
            try {
                Class<?> mapConfigClass = Class.forName("g.b.d.f");
                Method method = mapConfigClass.getMethod("setAgreePrivacy", boolean.class);
                method.invoke(null, true);
                privacyAgreed = true;
            } catch (Exception e2) {
                try {
                    Class<?> locationManagerClass = Class.forName("com.baidu.location.g");
                    Method method = locationManagerClass.getMethod("setAgreePrivacy", boolean.class);
                    method.invoke(null, true);
                    privacyAgreed = true;
                } catch (Exception e3) {
                    privacyAgreed = true;
                    Log.e("Privacy", "设置隐私政策失败: " + e3.getMessage());
                }
            }
        }

        // 也设置地图的隐私政策
        try {
            // Runs whatever the result above, so this class's setAgreePrivacy is called even if an
            // earlier class had succeeded.
            Class<?> mapConfigClass = Class.forName("g.b.d.f");
            Method method = mapConfigClass.getMethod("setAgreePrivacy", boolean.class);
            method.invoke(null, true);
        } catch (Exception e) {
            Log.e("Privacy", "设置地图隐私政策失败: " + e.getMessage());
        }
    }

    /**
     * 重试搜索
     */
    private void retrySearch(String keyword) {
        // Example: the first empty result makes the count 1 and schedules a wider search 1000 ms
        // later. Empty results at counts 2 and 3 also retry, while at count 4 the hint is shown
        // and the count goes back to 0, so at most three wider searches run.
        retryCount++;
        if (retryCount <= 3) { // 最多重试3次
            tv_location.postDelayed(() -> expandSearchDelayed(keyword), 1000);
        } else {
            showErrorTip(tv_location, "未找到相关地点，请尝试其他关键词\n如：酒店、餐厅、超市、银行等");
            retryCount = 0;
        }
    }

    /**
     * 发起POI搜索
     */
    private void startSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showErrorTip(tv_location, "请输入搜索关键词");
            return;
        }

        // A search needs a fix, because the search centre is taken from latitude and longitude.
        if (latitude == 0.0 || longitude == 0.0) {
            showErrorTip(tv_location, "请先获取当前位置再搜索");
            return;
        }

        if (poiSearch == null) {
            poiSearch = g.b.d.k.d.e_2.b();
        }

        showLoading("正在搜索: " + keyword);
        // Reset before searching so retries for a new keyword start again from zero.
        retryCount = 0; // 重置重试计数

        // 设置搜索监听器
        poiSearch.d(new g.b.d.k.d.a() {
            @Override
            public void a(g.b.d.k.d.d_2 result) {
                hideLoading();
                handleSearchResult(result, keyword);
            }
        });

        // 发起搜索
        requestNearbySearch(keyword);
    }

    /**
     * 扩大搜索范围（带详细日志）
     */
    private void expandSearchRange(String keyword) {
        // Showing the loading tip before the call pairs with hideLoading in the listener from
        // startSearch. Compared with requestNearbySearch, only the values differ: 10000 instead of
        // 5000 and 30 instead of 20.
        showLoading("扩大搜索范围...");
        try {
            g.b.d.k.d.c_2 option = new g.b.d.k.d.c_2();
            option.c(new b(latitude, longitude));
            option.b(keyword);
            option.f(10000); // 10公里
            option.e(0);
            option.d(30);

            poiSearch.c(option);
            Log.d("POISearch", "宽松搜索 - 关键词: " + keyword + ", 半径: 10000米, 重试: " + retryCount);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip(tv_location, "搜索失败: " + e.getMessage());
        }
    }

    /**
     * 请求POI搜索（带详细日志）
     */
    private void requestNearbySearch(String keyword) {
        // Centred on the last valid fix. A failure while building or sending the request shows a
        // tip and does not retry.
        try {
            b location = new b(latitude, longitude);

            g.b.d.k.d.c_2 option = new g.b.d.k.d.c_2();
            option.c(location);
            option.b(keyword);
            option.f(5000); // 5公里
            option.e(0);
            option.d(20);

            poiSearch.c(option);
            Log.d("POISearch", "搜索参数 - 关键词: " + keyword + ", 位置: " + latitude + "," + longitude + ", 半径: 5000米");
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip(tv_location, "搜索配置错误: " + e.getMessage());
        }
    }

    /**
     * 处理定位错误
     */
    private void showLocationError(int resultCode) {
        String errorMsg;

        switch (resultCode) {
            case 62:
                errorMsg = "定位参数错误";
                break;
            case 63:
                errorMsg = "网络连接错误";
                break;
            case 167:
                errorMsg = "服务端网络错误";
                break;
            default:
                // Any other code is shown as a number, for example "定位失败，错误码: 505".
                errorMsg = "定位失败，错误码: " + resultCode;
                break;
        }

        showErrorTip(tv_location, errorMsg);
    }

    /**
     * 处理搜索错误
     */
    private void showSearchError(g.b.d.k.b.e_2.a error, String keyword) {
        String errorMsg;

        switch (error) {
            case RESULT_NOT_FOUND:
                errorMsg = "未找到相关地点，请尝试其他关键词";
                break;
            case NETWORK_ERROR:
                errorMsg = "网络连接失败，请检查网络";
                break;
            case NETWORK_TIME_OUT:
                errorMsg = "网络请求超时";
                break;
            case KEY_ERROR:
                errorMsg = "搜索服务密钥错误";
                break;
            case PERMISSION_UNFINISHED:
                errorMsg = "权限未完成配置";
                break;
            default:
                // Any other error appends the enum constant's name to the message.
                errorMsg = "搜索失败，错误码: " + error;
                break;
        }

        showErrorTip(tv_location, errorMsg);
    }
}
