/*
 * Room type converters that turn stored strings into fastjson arrays, fastjson objects,
 * NewsListBean instances and String arrays, and turn each of those back into a string. Each method
 * catches any exception, prints its stack trace and returns a fallback instead of throwing. The
 * fallbacks are an empty JSONArray, an empty JSONObject or an empty String array, null for
 * NewsListBean, and an empty string on the serializing side.
 */
package com.tencent.tv.qie.news.db;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.news.bean.NewsListBean;

public class NormalConverter {
    @TypeConverter
    public JSONArray convertBeanArray(String result) {
        try {
            return JSON.parseArray(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    @TypeConverter
    public JSONObject convertJson(String result) {
        try {
            return JSON.parseObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    @TypeConverter
    public NewsListBean convertNewsListBean(String strings) {
        try {
            return JSON.parseObject(strings, NewsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @TypeConverter
    public String[] convertStringArray(String strings) {
        try {
            // Copies the parsed elements into a String array; an element that is not a String
            // makes toArray throw, which is caught, so ["a",1] yields an empty array rather than a
            // partial one.
            return JSON.parseArray(strings).toArray(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    @TypeConverter
    public String storedBeanArray(JSONArray strings) {
        try {
            // A null array throws NullPointerException here, which is caught, so the value is
            // stored as the empty string.
            return strings.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @TypeConverter
    public String storedJson(JSONObject strings) {
        try {
            return strings.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @TypeConverter
    public String storedNewsListBean(NewsListBean strings) {
        try {
            return JSON.toJSONString(strings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @TypeConverter
    public String storedStringArray(String[] strings) {
        try {
            return JSON.toJSONString(strings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
