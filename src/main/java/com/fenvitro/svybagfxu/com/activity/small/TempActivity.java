/*
 * Shows the current temperature, humidity and wind speed for a saved city on a thermometer screen.
 * initViews loads the province, city name and city number from the "weather_radar" preferences,
 * falling back to built-in defaults. requestWeather then builds a Retrofit client and sends a
 * WeatherApi request keyed by the city number, and a successful response feeds updateWeatherView.
 * Tapping the location label opens an address picker. The picked city is turned into a number by
 * SearchDataSource, saved back to the same preferences and reloaded. onResume rereads the
 * preferences and reloads only when the stored number has changed.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.api.WeatherApi;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.data.SearchDataSource;

import ijny.fyql.zhaozfy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import small.function.lib.model.XmWeatherModel;
import small.function.lib.utils.SharedPrefsHelper;
import small.function.lib.view.Thermograph;

public class TempActivity extends BaseActivity {

    @BindView
    TextView tvWd;
    @BindView
    TextView tv_sd;
    @BindView
    TextView tv_fd;
    @BindView
    Thermograph tempView;
    @BindView
    TextView tvLocation;
    @BindView
    QMUITopBarLayout topBar;

    /**
     * These are the defaults used when the preferences hold no saved value. saveSelectedCity
     * writes province, city and cityNum together, which keeps them in step.
     */
    private String cityNum = "101010100";
    private String province = "北京";
    private String city = "北京";
    private SharedPrefsHelper prefs;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through TempActivity_ViewBinding, which looks each view up by
        // id and throws if one is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_temp;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("温度计");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        prefs = new SharedPrefsHelper(activity, "weather_radar");
        province = prefs.getString("weather_province", province);
        cityNum = prefs.getString("weather_city_num", cityNum);
        city = prefs.getString("weather_city", city);
        tvLocation.setText(city);
        tvLocation.setOnClickListener(this::onLocationClick);
        requestWeather();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the same preferences that WeatherActivity.saveSelectedCity writes, so a city
        // chosen on that screen is picked up here on return.
        prefs = new SharedPrefsHelper(activity, "weather_radar");
        province = prefs.getString("weather_province", province);
        String cityName = prefs.getString("weather_city", city);
        tvLocation.setText(city);

        String newCityNum = prefs.getString("weather_city_num", cityNum);
        // Only a changed city number updates city and triggers a new request; resuming with the
        // same number keeps the shown data and makes no network call.
        if (!newCityNum.equals(cityNum)) {
            cityNum = newCityNum;
            city = cityName;
            tvLocation.setText(city);
            requestWeather();
        }
    }

    private void updateWeatherView(XmWeatherModel model) {
        XmWeatherModel.CurrentModel.TemperatureModel temp = model.getCurrent().getTemperature();
        XmWeatherModel.FeelsLikeModel feelslike = model.getCurrent().getFeelsLike();
        model.getAqi();
        // The displayed temperature takes its unit from the feels-like block, not the temperature
        // block; for example, a value of 23 with a feels-like unit of "°C" shows "23°C".
        String unit = feelslike.getUnit();
        feelslike.getValue();
        String tempValue = temp.getValue();
        tvWd.setText(tempValue + unit);
        tempView.setValue(Float.parseFloat(tempValue));
        String humidity = model.getCurrent().getHumidity().getValue();
        tv_sd.setText(humidity + "%");
        XmWeatherModel.Wind wind = model.getCurrent().getWind();
        // The wind text is the speed value followed directly by its unit, with no space between
        // them.
        String fengsu = wind.getSpeed().getValue() + wind.getSpeed().getUnit();
        tv_fd.setText(fengsu);
    }

    private void requestWeather() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(WeatherApi.BASE_URL);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        WeatherApi weatherApi = retrofit.create(WeatherApi.class);
        // The third argument prefixes the city number with "weathercn:", so cityNum must be the
        // bare number stored under weather_city_num.
        Call<XmWeatherModel> call = weatherApi.getWeather(
                "0", "0", "weathercn:" + cityNum, "1",
                "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn"
        );
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks back on the main thread, so the views can be touched directly here.
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                Log.i("", "response =" + response);
                // Only 2xx responses reach updateWeatherView; any other status shows the error
                // toast.
                if (response.isSuccessful()) {
                    XmWeatherModel weatherModel = response.body();
                    updateWeatherView(weatherModel);
                } else {
                    Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showAddressPicker() {
        AddressPicker picker = new AddressPicker(activity);
        // Mode 1 is passed to the picker; the listener below forwards province and city, and the
        // county is ignored.
        picker.setAddressMode(1);
        picker.setOnAddressPickedListener((province, city, county) -> {
            onAddressSelected(province, city, county);
        });
        picker.show();
    }

    private void saveSelectedCity() {
        String newCityNum = SearchDataSource.getCityNum(city);
        // An empty lookup leaves cityNum and the saved preferences unchanged, even though
        // onAddressSelected has already overwritten the province and city fields.
        if (TextUtils.isEmpty(newCityNum)) return;

        cityNum = newCityNum;
        prefs.putString("weather_province", province);
        prefs.putString("weather_city_num", cityNum);
        prefs.putString("weather_city", city);

        tvLocation.setText(city);
        requestWeather();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLocationClick(View view) {
        showAddressPicker();
    }

    private void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
        this.province = province.getName();
        this.city = city.getName();
        saveSelectedCity();
    }
}
