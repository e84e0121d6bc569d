package com.fenvitro.svybagfxu.com.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import g.m.a.k.b.c_2;

import small.function.lib.model.WeatherInfoBean;

/** City numbers of the weather service and the weather code table. */
public final class SearchDataSource {

    /** Weather codes 0..31 (53 is 霾). */
    private static final String[] WEATHER = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪",
            "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾",
            "冻雨", "沙尘暴", "小到中雨", "中到大雨", "大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨", "小到中雪",
            "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴"};

    /** The weather city number of cityName from assets/city_num.txt ("name=number" lines), or "". */
    public static String getCityNum(String cityName) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                c_2.a.getAssets().open("city_num.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] kv = line.split("=");
                if (kv.length == 2 && kv[0].trim().equals(cityName)) {
                    return kv[1].trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The text and code of weatherCode, or an empty list for an unknown code. */
    public static List<WeatherInfoBean> parseWeatherInfo(String weatherCode) {
        List<WeatherInfoBean> list = new ArrayList<>();
        try {
            int code = Integer.parseInt(weatherCode.trim());
            if (code == 53) {
                list.add(new WeatherInfoBean("霾", code));
            } else if (code >= 0 && code < WEATHER.length) {
                list.add(new WeatherInfoBean(WEATHER[code], code));
            }
        } catch (NumberFormatException ignored) {
        }
        return list;
    }
}
