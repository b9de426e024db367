/*
 * Plain bean whose setters fill a province's name and its cities. Each nested CityBean holds a
 * name and its area names. The picker text is just the name, so it is null until setName runs.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the bundled region list, with its cities and their areas; the address picker
 * shows its name.
 */
public class LocalProvinceBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Areas are bare strings, with no further nesting.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
