/** Stand-in for AndroidPicker's AddressPicker: province and city wheels over a small built-in list. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public class AddressPicker extends ModalDialog {
    /** Provinces and their cities: "province:city,city;...". */
    private static final String DATA = "北京:北京;上海:上海;广东:广州,深圳;浙江:杭州,宁波;江苏:南京,苏州;四川:成都;湖北:武汉";
    private final String[] provinces = DATA.split(";");
    private final NumberPicker province = addWheel(wheels, 0, 0);
    private final NumberPicker city = addWheel(wheels, 0, 0);
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        String[] names = new String[provinces.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces[i].split(":")[0];
        }
        setItems(province, names);
        setItems(city, cities(0));
        province.setOnValueChangedListener((picker, oldValue, newValue) -> setItems(city, cities(newValue)));
    }

    private String[] cities(int provinceIndex) {
        return provinces[provinceIndex].split(":")[1].split(",");
    }

    /** Only province + city (mode 1) data exists here. */
    public void setAddressMode(int mode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        // With no listener set this throws a NullPointerException, unlike AndroidPicker, which
        // checks for a listener before calling it.
        String[] names = cities(province.getValue());
        listener.onAddressPicked(new ProvinceEntity(province.getDisplayedValues()[province.getValue()]),
                new CityEntity(names[Math.min(city.getValue(), names.length - 1)]), null);
    }
}
