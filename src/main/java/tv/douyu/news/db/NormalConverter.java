/*
 * Room type converters that store String arrays, fastjson JSONArray and JSONObject values, and
 * NewsListBean objects as JSON text, and parse that text back. Each method catches any exception,
 * prints it, and returns the value its result was initialised with instead of failing the query.
 * That value is an empty array or object on reads, an empty string on writes, and null for
 * NewsListBean.
 */
package tv.douyu.news.db;

import android.arch.persistence.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import tv.douyu.news.bean.NewsListBean;

public class NormalConverter {

    @TypeConverter
    public String[] convertStringArray(String filed) {

        // The zero-length array is both the fallback and the type hint passed to toArray.
        String[] result = new String[0];
        try {
            JSONArray jsonArray = JSONArray.parseArray(filed);
            // List.toArray allocates a new array of the right size, so ["a","b"] yields two
            // elements. If parsing throws, or returns null so that this call throws, the result
            // stays empty.
            result = jsonArray.toArray(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public String storedStringArray(String[] objs) {
        String result = "";
        try {
            result = JSONArray.toJSONString(objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public JSONArray convertBeanArray(String field) {
        // This fallback holds only when parseArray throws. A non-throwing return, including null,
        // is passed on unchanged.
        JSONArray result = new JSONArray();
        try {
            result = JSONArray.parseArray(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public String storedBeanArray(JSONArray obj) {
        String result = "";
        try {
            // A null obj makes this call throw, and the caught exception leaves the empty string
            // as the stored text.
            result = obj.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public JSONObject convertJson(String objStr) {
        JSONObject result = new JSONObject();
        try {
            result = JSON.parseObject(objStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public String storedJson(JSONObject obj) {
        String result = "";
        try {
            result = obj.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public NewsListBean convertNewsListBean(String field) {
        // The fallback is null rather than an empty bean, so readers of this column must handle a
        // missing NewsListBean.
        NewsListBean result = null;
        try {
            result = JSON.parseObject(field, NewsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TypeConverter
    public String storedNewsListBean(NewsListBean bean) {
        String result = "";
        try {
            result = JSON.toJSONString(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
