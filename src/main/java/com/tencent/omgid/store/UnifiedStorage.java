/*
 * A process-wide facade over three storages keyed 0 (preferences), 1 (system settings) and 2
 * (external files). readMidEntity walks them in key order and returns the first valid record.
 * writeMidEntity copies a record into every storage, and clear empties all of them. The last
 * request time is kept only in storage 0. getInstance builds the single instance from the first
 * Context it receives.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.utils.OmgHelper;

/**
 * Storage管理
 */
public class UnifiedStorage {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static UnifiedStorage mInstance = null;
    /**
     * Keys 0, 1 and 2 are inserted in order, so each key equals its index. That lets get(i) and
     * valueAt(i) reach the same storage.
     */
    private SparseArray<StorageInterface> mStorageSparseArray = null;

    /**
     * 增加存储设备：0 首选项, 1 系统设置, 2 sdcard
     */
    private UnifiedStorage(Context context) {
        mStorageSparseArray = new SparseArray<StorageInterface>(3);
        mStorageSparseArray.put(0, new Perference(context));
        mStorageSparseArray.put(1, new SettingSystem(context));
        mStorageSparseArray.put(2, new SdcardStorage(context));
    }

    /**
     * The synchronized static method makes concurrent first calls create only one instance.
     * Contexts passed on later calls are ignored.
     */
    public synchronized static UnifiedStorage getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new UnifiedStorage(context);
        }

        return mInstance;
    }
    
    /**
     * 尝试读取MID
     * 
     * @return
     */
    public OmgIdEntity.OmgIdItem readMidEntity(int idType) {
        if (null != mStorageSparseArray && mStorageSparseArray.size() >= 0) {
            for (int i = 0; i < mStorageSparseArray.size(); i++) {
                // Looks up by key. With keys 0 to 2 this visits preferences, then system settings,
                // then external files.
                StorageInterface storageInterface = mStorageSparseArray.get(i);
                if (null == storageInterface)
                    continue;

                OmgIdEntity.OmgIdItem omgItem = storageInterface.readMidEntity(idType);
                // An invalid or missing record does not stop the search. For example, an
                // unreadable preference entry with a valid settings entry returns the settings
                // record.
                if (null != omgItem && omgItem.isMidValid()) {
                    return omgItem;
                }
            }
        }

        return null;
    }

    /**
     * 尝试读取MID
     * 
     * @return
     */
    public OmgIdEntity.OmgIdItem readMidEntity(int sourceId, int idType) {
        if (null != mStorageSparseArray && mStorageSparseArray.size() > sourceId) {
            // sourceId is used as an index via valueAt, which here equals the storage key 0, 1 or
            // 2.
            StorageInterface storageInterface = mStorageSparseArray.valueAt(sourceId);
            if (null == storageInterface)
                return null;

            OmgIdEntity.OmgIdItem omgItem = storageInterface.readMidEntity(idType);
            if (null != omgItem && omgItem.isMidValid()) {
                return omgItem;
            }
        }

        return null;
    }

    /**
     * 清空所有存储设备
     */
    public void clear() {
        OmgHelper.logInfo("clear mid cache");

        for (int i = 0; i < mStorageSparseArray.size(); i++) {
            mStorageSparseArray.get(i).clear();
        }
    }

    /**
     * 将MID保存到设备中
     * 
     * @param mid
     */
    synchronized public void writeMidEntity(OmgIdEntity.OmgIdItem mid) {
        // The null check sits inside the loop, so a null mid writes nothing to any storage.
        for (int i = 0; i < mStorageSparseArray.size(); i++) {
            try {
                if (null != mid) {
                    // Each storage is written inside its own try, so a failure in one does not
                    // stop the storages after it.
                    mStorageSparseArray.get(i).writeMidEntity(mid);
                }
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写最后一次请求ID时间
     * 
     * @param l
     */
    synchronized public void writeLastRequestTime(long l) {
        try {
            // The request time goes only to storage 0, the preferences, which stores it as a
            // string under an app-specific key.
            mStorageSparseArray.get(0).writeLastRequestTime(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上次ID时间
     * 
     * @return
     */
    synchronized public long readLastRequestTime() {
        long ret = 0l;
        try {
            String tmp = mStorageSparseArray.get(0).readLastRequestTime();
            if (!TextUtils.isEmpty(tmp)) {
                // Returns 0 when nothing was stored, the entry is empty, or the text does not
                // parse. For example, "" gives 0, and "abc" raises NumberFormatException, which is
                // caught and also gives 0.
                ret = Long.parseLong(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
