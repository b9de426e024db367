// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): each store id is kept in the app's
// SharedPreferences file "mmkv_<id>", every write is applied at once, as MMKV does.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /** Keeps the application context; stores live under its data dir. Returns that dir. */
    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    /** Copies every entry of the given preferences in; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        if (all == null || all.isEmpty()) {
            return 0;
        }
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            String k = e.getKey();
            if (v instanceof Boolean) editor.putBoolean(k, (Boolean) v);
            else if (v instanceof Integer) editor.putInt(k, (Integer) v);
            else if (v instanceof Long) editor.putLong(k, (Long) v);
            else if (v instanceof Float) editor.putFloat(k, (Float) v);
            else if (v instanceof String) editor.putString(k, (String) v);
            else if (v instanceof Set) {
                @SuppressWarnings("unchecked") Set<String> set = (Set<String>) v;
                editor.putStringSet(k, set);
            }
        }
        editor.commit();
        return all.size();
    }

    public void clearAll() {
        store.edit().clear().commit();
    }

    // reads

    public String getString(String key, String defValue) { return store.getString(key, defValue); }
    public int getInt(String key, int defValue) { return store.getInt(key, defValue); }
    public long getLong(String key, long defValue) { return store.getLong(key, defValue); }
    public float getFloat(String key, float defValue) { return store.getFloat(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return store.getBoolean(key, defValue); }

    // writes: each one is stored at once

    public void putString(String key, String value) { store.edit().putString(key, value).commit(); }
    public void putInt(String key, int value) { store.edit().putInt(key, value).commit(); }
    public void putLong(String key, long value) { store.edit().putLong(key, value).commit(); }
    public void putFloat(String key, float value) { store.edit().putFloat(key, value).commit(); }
    public void putBoolean(String key, boolean value) { store.edit().putBoolean(key, value).commit(); }
    public void remove(String key) { store.edit().remove(key).commit(); }
}
