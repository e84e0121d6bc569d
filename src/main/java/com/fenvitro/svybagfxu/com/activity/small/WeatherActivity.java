/*
 * Shows the current weather plus hourly and daily forecasts for a selected city. initViews
 * restores the city from the shared "weather_radar" preferences, sets the time label, prepares two
 * five-column grids and requests data. bindWeather then fills each field from the response
 * independently. Choosing a city in the address picker saves it to the preferences and posts a
 * CityEvent instead of requesting directly, and loadCity reloads when it receives that event.
 * TempActivity reads the same preference keys, so both screens share one chosen city.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.api.WeatherApi;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.data.SearchDataSource;
import com.app.widget.GridSpacingItemDecoration;

import ijny.fyql.zhaozfy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import small.function.lib.adapter.DailyForecastAdapter;
import small.function.lib.adapter.HourlyForecastAdapter;
import small.function.lib.model.JwtModel;
import small.function.lib.model.JwxsModel;
import small.function.lib.model.WeatherInfoBean;
import small.function.lib.model.XmWeatherModel;
import small.function.lib.model.event.CityEvent;
import small.function.lib.utils.LocationInfoHolder;
import small.function.lib.utils.SharedPrefsHelper;
import small.function.lib.utils.WindDirectionHelper;

public class WeatherActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ImageView iv;
    @BindView
    TextView tvTitle;
    @BindView
    TextView tvTime;
    @BindView
    TextView tvTemp;
    @BindView
    TextView tvTq;
    @BindView
    TextView tvQy;
    @BindView
    TextView tvFk;
    @BindView
    TextView tvSd;
    @BindView
    RecyclerView day5;
    @BindView
    RecyclerView dateWeather;

    private String cityNum = "101010100";
    /**
     * These are the defaults used when nothing is saved; saveSelectedCity writes all three
     * together.
     */
    private String province = "北京";
    private String city = "北京";
    private SharedPrefsHelper prefs;
    private HourlyForecastAdapter dayAdapter;
    private DailyForecastAdapter dateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_weather;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("天气");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        prefs = new SharedPrefsHelper(activity, "weather_radar");
        province = prefs.getString("weather_province", province);
        cityNum = prefs.getString("weather_city_num", cityNum);
        city = prefs.getString("weather_city", city);
        // The hour is read with "HH" to pick the period word, while the clock uses "hh:mm". With
        // these read as 24- and 12-hour patterns, 15:05 gives hour 15 for the period and a clock
        // of 03:05. A non-numeric hour drops the period and shows only the clock.
        String hourStr = LocationInfoHolder.formatCurrentTime("HH");
        try {
            int hour = Integer.parseInt(hourStr);
            tvTime.setText(LocationInfoHolder.getTimePeriod(hour) + " " + LocationInfoHolder.formatCurrentTime("hh:mm"));
        } catch (NumberFormatException e) {
            tvTime.setText(LocationInfoHolder.formatCurrentTime("hh:mm"));
        }
        tvTitle.setText(city);
        day5.setLayoutManager(new GridLayoutManager(activity, 5));
        dateWeather.setLayoutManager(new GridLayoutManager(activity, 5));
        // The first argument matches the five-span grid, and both spacing values are converted
        // from dp to pixels for the current screen density.
        dateWeather.addItemDecoration(new GridSpacingItemDecoration(5, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5)));
        // Both adapters start empty and are filled later by bindWeather through setList.
        dayAdapter = new HourlyForecastAdapter(new ArrayList<>());
        dateAdapter = new DailyForecastAdapter(new ArrayList<>());
        day5.setAdapter(dayAdapter);
        dateWeather.setAdapter(dateAdapter);
        requestWeather();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadCity(CityEvent event) {
        cityNum = event.getCityNum();
        city = event.getCity();
        requestWeather();
        tvTitle.setText(city);
    }

    @OnClick
    public void onClick(View view) {
        // Only the title view opens the picker; other clicks routed here are ignored.
        if (view.getId() == R.id.tv_title) {
            showAddressPicker();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void requestWeather() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(WeatherApi.BASE_URL);
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        WeatherApi weatherApi = retrofit.create(WeatherApi.class);
        Call<XmWeatherModel> call = weatherApi.getWeather(
                "0", "0", "weathercn:" + cityNum, "1",
                "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn"
        );
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                // A successful status with an empty body is treated as a failure, so bindWeather
                // never receives a null body from this path.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(activity, "天气查询失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exceptions thrown by bindWeather are caught here as well, on top of the guards
                // it keeps around each section.
                try {
                    XmWeatherModel weatherModel = response.body();
                    bindWeather(weatherModel);
                } catch (Exception e) {
                    Log.e("Weather", "Data parsing error", e);
                    Toast.makeText(activity, "数据解析错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                Log.e("Weather", "API call failed", t);
            }
        });
    }

    private void showAddressPicker() {
        AddressPicker picker = new AddressPicker(activity);
        // Mode 1 is passed to the picker; only the province and city from the result are used.
        picker.setAddressMode(1);
        picker.setOnAddressPickedListener((province, city, county) -> {
            onAddressSelected(province, city, county);
        });
        picker.show();
    }

    private void setWeatherIcon(int code) {
        // Codes not listed keep the first icon: 7 gives icon02, 14 gives icon03, 0 gives icon04,
        // and 1, 2 or 18 stay at icon01.
        int icon = R.mipmap.weather_icon01;
        switch (code) {
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                icon = R.mipmap.weather_icon02;
                break;
            case 6:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
            case 28:
                icon = R.mipmap.weather_icon03;
                break;
            case 0:
                icon = R.mipmap.weather_icon04;
                break;
        }
        iv.setImageResource(icon);
    }

    private void saveSelectedCity() {
        String newCityNum = SearchDataSource.getCityNum(city);
        // An empty lookup returns before anything is saved or posted, though onAddressSelected has
        // already replaced the province and city fields.
        if (TextUtils.isEmpty(newCityNum)) return;
        cityNum = newCityNum;
        prefs.putString("weather_province", province);
        prefs.putString("weather_city_num", cityNum);
        prefs.putString("weather_city", city);

        tvTitle.setText(city);

        // No request is made here; reloading depends on loadCity receiving this event.
        CityEvent cityEvent = new CityEvent(cityNum, city);
        EventBus.getDefault().post(cityEvent);
    }

    private void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
        this.province = province.getName();
        // When the picker gives no city, a default city for the chosen province is taken from
        // LocationInfoHolder.
        this.city = city != null ? city.getName() : LocationInfoHolder.getDefaultCity(province.getName());
        saveSelectedCity();
    }

    private void bindWeather(XmWeatherModel model) {
        // Without a current block nothing is updated, including the forecasts, which are only
        // handled after this point.
        if (model == null || model.getCurrent() == null) {
            Log.e("Weather", "Model or Current is null");
            return;
        }

        // Each section has its own try block, so one malformed field leaves only its own view
        // unchanged and the remaining sections still run.
        try {
            if (model.getCurrent().getTemperature() != null) {
                String temperature = model.getCurrent().getTemperature().getValue();
                tvTemp.setText(temperature);
            }
        } catch (Exception e) {
            Log.e("Weather", "Temp parse error", e);
        }

        try {
            String weatherInfo = model.getCurrent().getWeather();
            if (!TextUtils.isEmpty(weatherInfo)) {
                // Only the first parsed entry is used, both for the text label and for the icon
                // code.
                List<WeatherInfoBean> weatherList = SearchDataSource.parseWeatherInfo(weatherInfo);
                if (!weatherList.isEmpty()) {
                    WeatherInfoBean weatherBean = weatherList.get(0);
                    tvTq.setText(weatherBean.getWea());
                    setWeatherIcon(weatherBean.getCode());
                }
            }
        } catch (Exception e) {
            Log.e("Weather", "Weather info error", e);
        }

        try {
            if (model.getCurrent().getPressure() != null) {
                String pressure = model.getCurrent().getPressure().getValue();
                tvQy.setText(pressure);
            }
        } catch (Exception e) {
            Log.e("Weather", "Pressure error", e);
        }

        try {
            if (model.getCurrent().getWind() != null) {
                XmWeatherModel.Wind windObj = model.getCurrent().getWind();
                // A missing direction falls back to "0" degrees, and a missing speed to "0" with
                // an empty unit. A direction that is not numeric makes parseDouble throw, and the
                // catch shows "风向未知" instead.
                String degree = windObj.getDirection() != null ? windObj.getDirection().getValue() : "0";
                String fk = windObj.getSpeed() != null ? windObj.getSpeed().getValue() : "0";
                String windUnit = windObj.getSpeed() != null ? windObj.getSpeed().getUnit() : "";

                String windDirection = new WindDirectionHelper().getDirection(Double.parseDouble(degree));
                // The direction name, speed and unit are joined without spaces.
                tvFk.setText(windDirection + fk + windUnit);
            }
        } catch (Exception e) {
            Log.e("Weather", "Wind data error", e);
            tvFk.setText("风向未知");
        }

        try {
            if (model.getCurrent().getHumidity() != null) {
                String humidity = model.getCurrent().getHumidity().getValue();
                // Humidity is shown with a percent sign appended, so "60" becomes "60%".
                tvSd.setText(humidity + "%");
            }
        } catch (Exception e) {
            Log.e("Weather", "Humidity error", e);
        }

        try {
            if (model.getForecastHourly() != null) {
                // Hourly entries pair the temperature list with the weather list from the hourly
                // forecast.
                List<JwxsModel> weatherHours = LocationInfoHolder.buildHourlyList(
                        model.getForecastHourly().getTemperature(),
                        model.getForecastHourly().getWeather()
                );
                dayAdapter.setList(weatherHours);
            }

            if (model.getForecastDaily() != null) {
                // The daily list reuses the text just written to tvFk and tvSd, so this block must
                // stay after the wind and humidity sections. If those sections were skipped,
                // whatever text the views already held is passed instead.
                List<JwtModel> weatherDays = LocationInfoHolder.buildDailyList(
                        model.getForecastDaily(),
                        tvFk.getText().toString(),
                        tvSd.getText().toString()
                );
                dateAdapter.setList(weatherDays);
            }
        } catch (Exception e) {
            Log.e("Weather", "Forecast data error", e);
        }
    }
}
