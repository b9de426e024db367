/*
 * Three-level region tree for a picker: each province lists CityBean entries, and each city lists
 * its area names as plain strings.
 */
package tv.douyu.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份数据（由省市区 JSON 解析）：省名、下属城市，每个城市有其区县
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker shows this text, so each province appears under its name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
