/*
 * Keeps identifier records as files in a hidden .omgid/dirs/ folder under the app's external files
 * directory, one file per record type, named by getStorageKey. The root path is fixed in the
 * constructor. If external storage was unavailable at that point, the path stays empty for the
 * object's life, and read, write and clear do nothing, with read returning an empty string.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.utils.OmgHelper;

/**
 * sdcard存储
 */
public class SdcardStorage extends StorageInterface {
    private static final String WRITE_FILE_DIRS = ".omgid/dirs/"; // sdcard保存mid的路径
    /**
     * Ends with a separator, or is empty when external storage could not be used at construction.
     */
    private String mSavePath = "";

    public SdcardStorage(Context context) {
        super(context);
        mSavePath = FileHelper.getFileRootPath(context);
    }

    @Override
    public int getType() {
        // 2 matches the key under which UnifiedStorage registers this storage.
        return 2;
    }

    @Override
    protected void clear() {
        if (!TextUtils.isEmpty(mSavePath)) {
            // Deletes the whole folder, so both record files go at once.
            FileHelper.deleteAllFolders(mSavePath + WRITE_FILE_DIRS);
        }
    }

    @Override
    protected boolean checkPermission() {
        return true;
    }

    /**
     * 读取MID
     * 
     * @return
     */
    @Override
    protected String read(int idType) {
        synchronized (this) {
            OmgHelper.logInfo("read mid from sdcard");
            String ret = "";
            if (!TextUtils.isEmpty(mSavePath)) {
                // FileHelper.read gives an empty string for a missing file or a read error.
                ret = FileHelper.read(mSavePath + WRITE_FILE_DIRS + getStorageKey(idType));
            }

            return ret;
        }
    }

    /**
     * java写入mid到sdcard
     * 
     * @param jsonString
     * @return
     */
    @Override
    protected void write(String jsonString) {
        synchronized (this) {
            OmgHelper.logInfo("write mid to sdcard");

            // Decoded only to find the record type, which names the file. The file receives
            // jsonString unchanged.
            String str = OmgHelper.decode(jsonString);
            if (!TextUtils.isEmpty(mSavePath)) {
                // FileHelper.write creates the folder when needed and replaces any earlier content
                // of that type's file.
                FileHelper.write(mSavePath + WRITE_FILE_DIRS, getStorageKey(OmgIdEntity.OmgIdItem.parse(str).getType()), jsonString);
            }
        }
    }
}
