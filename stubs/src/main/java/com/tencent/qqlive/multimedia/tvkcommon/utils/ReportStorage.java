// Stand-in for the TVK player SDK's store of reports kept for a later send: each report's pairs
// are kept in the app's preferences under its session token until removed.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ReportStorage {
    private final SharedPreferences prefs;

    public ReportStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(String token, Properties properties) {
        if (token == null || properties == null) {
            return;
        }
        StringWriter out = new StringWriter();
        try {
            properties.store(out, null);
        } catch (Exception e) {
            return;
        }
        prefs.edit().putString(token, out.toString()).apply();
    }

    public List<Properties> loadAll() {
        ArrayList<Properties> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Properties p = new Properties();
            try {
                p.load(new StringReader(String.valueOf(e.getValue())));
                list.add(p);
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    public void remove(String token) {
        if (token != null) {
            prefs.edit().remove(token).apply();
        }
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }
}
