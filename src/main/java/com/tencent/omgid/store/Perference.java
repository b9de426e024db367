/*
 * Stores identifier records and the last request time in the app's default SharedPreferences. Each
 * record is kept under the key getStorageKey gives for its type, so the omgid and otherid records
 * live side by side. write finds that type by decoding and parsing the string it is given, then
 * stores the string as passed rather than the decoded text. The last request time is a string
 * under OMGIDSdk.mAppId plus "_last_time". Every method locks on the instance, and clear sets all
 * three entries to empty strings instead of removing them.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.utils.OmgHelper;

/**
 * 系统首选项保存mid
 */
class Perference extends StorageInterface {
    public Perference(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // 0 matches the key under which UnifiedStorage registers this storage, which is also the
        // only storage it uses for the last request time.
        return 0;
    }

    /**
     * 读取mid字符串
     * 
     * @return
     */
    @Override
    protected String read(int idType) {
        synchronized (this) {

            String mid = null;
            OmgHelper.logInfo("read mid from sharedPreferences");

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // Returns null when the key was never written, and an empty string after clear.
            mid = settings.getString(getStorageKey(idType), null);

            return mid;
        }
    }

    /**
     * java写入mid到sharedPrefrence
     * 
     * @param jsonString
     * @return
     */
    @Override
    protected void write(String jsonString) {
        synchronized (this) {
            OmgHelper.logInfo("write mid to sharedPreferences");

            // 写入到sharedPreferences
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // The payload is decoded only to learn its type, which selects the key. The value
            // written is the original jsonString.
            editor.putString(getStorageKey(OmgIdEntity.OmgIdItem.parse(OmgHelper.decode(jsonString)).getType()), jsonString);
            // commit writes synchronously while the lock is held, so a read after write sees the
            // new value.
            editor.commit();
        }
    }

    /**
     * 写最后一次请求ID时间
     * 
     * @param l
     */
    @Override
    protected void writeLastTime(String l) {
        synchronized (this) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(OMGIDSdk.mAppId + "_last_time", l);
            editor.commit();
        }
    }

    /**
     * 上次ID时间
     * 
     * @return
     */
    @Override
    protected String readLastTime() {
        synchronized (this) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // The empty default for a missing entry is parsed as 0 by
            // UnifiedStorage.readLastRequestTime.
            return settings.getString(OMGIDSdk.mAppId + "_last_time", "");
        }
    }

    @Override
    protected boolean checkPermission() {
        // Preferences need no permission, so this storage is always usable.
        return true;
    }

    @Override
    protected void clear() {
        synchronized (this) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // Keys are overwritten with empty strings rather than removed, so read returns ""
            // instead of null afterwards.
            editor.putString(getStorageKey(OmgIdEntity.TAG_TYPE_OMGID), "");
            editor.putString(getStorageKey(OmgIdEntity.TAG_TYPE_OTHERID), "");
            editor.putString(OMGIDSdk.mAppId + "_last_time", "");
            editor.commit();
        }
    }
}
