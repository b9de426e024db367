/*
 * Keeps identifier records in Settings.System, one entry per record type under the name
 * getStorageKey gives, read and written through the context's ContentResolver. As in the other
 * storages, write decodes the string only to find its type and stores the string as given. clear
 * blanks both entries with empty strings. checkPermission reports whether WRITE_SETTINGS is
 * granted, while read, write and clear do not check it themselves.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.provider.Settings;

import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.utils.OmgHelper;

/**
 * 系统设置保存mid，需要权限：android.permission.WRITE_SETTINGS
 * <uses-permission android:name="android.permission.WRITE_SETTINGS"/>
 */
public class SettingSystem extends StorageInterface {

    public SettingSystem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // 1 matches the key under which UnifiedStorage registers this storage.
        return 1;
    }

    /**
     * 检测权限
     * 
     * @return 返回true, 说明有权限, false则没有权限
     */
    @Override
    protected boolean checkPermission() {
        return OmgHelper.checkPermission(context, "android.permission.WRITE_SETTINGS");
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
            OmgHelper.logInfo("read omgid from Settings.System");

            // 从系统设置中读取omgid
            mid = Settings.System.getString(context.getContentResolver(), getStorageKey(idType));
            return mid;
        }
    }

    /**
     * 存储MID到系统设置中
     * 
     * @param jsonString
     * @return
     */
    @Override
    protected void write(String jsonString) {
        synchronized (this) {
            OmgHelper.logInfo("write omgid to Settings.System");

            // 将omgid放入系统设置
            String str = OmgHelper.decode(jsonString);
            // Writing system settings without the permission raises a SecurityException, which
            // UnifiedStorage.writeMidEntity catches for each storage.
            Settings.System.putString(context.getContentResolver(), getStorageKey(OmgIdEntity.OmgIdItem.parse(str).getType()),
                    jsonString);
        }
    }

    @Override
    protected void clear() {
        synchronized (this) {
            // Unlike the preference storage, the last request time is not kept here, so only the
            // two record entries are blanked.
            Settings.System.putString(context.getContentResolver(), getStorageKey(OmgIdEntity.TAG_TYPE_OMGID),
                    "");
            Settings.System.putString(context.getContentResolver(), getStorageKey(OmgIdEntity.TAG_TYPE_OTHERID),
                    "");

        }

    }
}
