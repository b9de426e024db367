// Stand-in for the TVK player SDK's report parameter set: the key/value pairs of one report.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.util.Map;
import java.util.Properties;

public class ReportParams {
    private final Properties properties = new Properties();

    public ReportParams() {
    }

    public ReportParams(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
    }

    public void put(String key, String value) {
        if (key != null) {
            properties.put(key, value == null ? "" : value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public Properties getProperties() {
        return properties;
    }

    /** A copy of the pairs, for a caller that keeps them after more are put. */
    public Properties toProperties() {
        Properties copy = new Properties();
        copy.putAll(properties);
        return copy;
    }

    public Properties build() {
        return toProperties();
    }

    /** The pairs as a map, to start another set from. */
    public Map<String, String> getParams() {
        Map<String, String> map = new java.util.HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            map.put(key, properties.getProperty(key));
        }
        return map;
    }
}
