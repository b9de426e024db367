/*
 * Describes one effect by its type, index and paths, and carries its settings for the processors
 * as typed Bundle values and as plain map objects.
 */
package com.dy.beautysdk.data;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One effect (beauty, filter, makeup, sticker...) and its settings. setParam stores a value in
 * bundle, setMapParam in params; the processors read them from there.
 */
public class EffectItem {
    public String effectType;
    public int effectIndex;
    public String effectLaCardPath;
    public String resourcePath;
    public String effectPath;
    public Bundle bundle = new Bundle();
    /**
     * Refers to the same Bundle object as bundle, so a value put through either name is read back
     * through both.
     */
    public Bundle extras = bundle;
    public Map<String, Object> params = new HashMap<>();

    /**
     * Picks the Bundle type by the value's runtime class; any other class is stored as its
     * String.valueOf text, so a Double 0.5 becomes "0.5", and null is stored as a null string.
     */
    public void setParam(String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else {
            bundle.putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public void setParam(String key, int[] value) {
        bundle.putIntArray(key, value);
    }

    public void setMapParam(String key, Object value) {
        params.put(key, value);
    }
}
