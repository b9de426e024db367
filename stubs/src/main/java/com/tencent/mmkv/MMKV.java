// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): each store id is kept in the app's
// SharedPreferences file "mmkv_<id>" of the application last initialised (a host that makes a new
// application starts with its own stores), every write is applied at once, as MMKV does.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences.Editor {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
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
        return new MMKV(mmapID);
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
        SharedPreferences.Editor editor = store().edit();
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
        store().edit().clear().commit();
    }

    // reads

    public String getString(String key, String defValue) { return store().getString(key, defValue); }
    public int getInt(String key, int defValue) { return store().getInt(key, defValue); }
    public long getLong(String key, long defValue) { return store().getLong(key, defValue); }
    public float getFloat(String key, float defValue) { return store().getFloat(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return store().getBoolean(key, defValue); }

    // writes: each one is stored at once; MMKV is its own editor, so writes chain

    @Override public MMKV putString(String key, String value) { store().edit().putString(key, value).commit(); return this; }
    @Override public MMKV putStringSet(String key, Set<String> values) { store().edit().putStringSet(key, values).commit(); return this; }
    @Override public MMKV putInt(String key, int value) { store().edit().putInt(key, value).commit(); return this; }
    @Override public MMKV putLong(String key, long value) { store().edit().putLong(key, value).commit(); return this; }
    @Override public MMKV putFloat(String key, float value) { store().edit().putFloat(key, value).commit(); return this; }
    @Override public MMKV putBoolean(String key, boolean value) { store().edit().putBoolean(key, value).commit(); return this; }
    @Override public MMKV remove(String key) { store().edit().remove(key).commit(); return this; }
    @Override public MMKV clear() { clearAll(); return this; }
    /** Every write is already stored. */
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
