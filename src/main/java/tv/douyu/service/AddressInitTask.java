/*
 * Parses the province list off the main thread, then chains two single-choice dialogs on the main
 * thread. The names passed to execute only pick the rows that start checked, and nothing is
 * written to the activity until a city is chosen, so closing either dialog early leaves its fields
 * unchanged.
 */
package tv.douyu.service;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.GetJsonDataUtil;
import tv.douyu.user.bean.JsonBean;
import tv.douyu.view.activity.RecorderCollectionInfoActivity;

/**
 * 读取省市数据后让用户先选省份再选城市，选好的省市写回收款信息页。
 * 传入的省、市为打开时默认选中的项。收款信息只需省市，不选区县（hideCounty）。
 */
public class AddressInitTask extends AsyncTask<String, Void, List<JsonBean>> {

    private final RecorderCollectionInfoActivity activity;
    /**
     * Written in doInBackground and read afterwards on the main thread; AsyncTask makes these
     * writes visible to onPostExecute.
     */
    private String selectedProvince;
    private String selectedCity;

    public AddressInitTask(RecorderCollectionInfoActivity activity, boolean hideCounty) {
        this.activity = activity;
    }

    @Override
    protected List<JsonBean> doInBackground(String... params) {
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        String json = new GetJsonDataUtil().getJson(activity, "province.json");
        List<JsonBean> provinces = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        // Gson returns null for empty input, so a null result becomes an empty list and
        // onPostExecute can test isEmpty.
        return provinces == null ? new ArrayList<>() : provinces;
    }

    @Override
    protected void onPostExecute(List<JsonBean> provinces) {
        // Nothing is shown for empty data or for an activity that is already finishing, since the
        // dialog needs a live window.
        if (provinces.isEmpty() || activity.isFinishing()) {
            return;
        }
        String[] names = new String[provinces.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
            // A null selection never matches, leaving row 0 checked; with duplicate names the last
            // match wins, e.g. names [A, B] with selection B check row 1.
            if (names[i].equals(selectedProvince)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    chooseCity(provinces.get(which));
                })
                .show();
    }

    private void chooseCity(JsonBean province) {
        List<JsonBean.CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
            if (names[i].equals(selectedCity)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    activity.mProvinceName = province.getName();
                    activity.mCityName = names[which];
                    // Joins province and city with one space, e.g. "P C".
                    activity.tvProvinceCity.setText(activity.mProvinceName + " " + activity.mCityName);
                })
                .show();
    }
}
