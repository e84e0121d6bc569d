package com.fenvitro.svybagfxu.com.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import small.function.lib.model.XmWeatherModel;

/** The weather service. */
public interface WeatherApi {

    /** Read once; runs and tests point it at a local server with -Dweather.base.url=... */
    String BASE_URL = System.getProperty("weather.base.url", "https://weatherapi.market.xiaomi.com");

    @GET("/wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude, @Query("longitude") String longitude,
            @Query("locationKey") String locationKey, @Query("days") String days, @Query("appKey") String appKey,
            @Query("sign") String sign, @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
