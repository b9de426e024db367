/*
 * Exposes a stored download record, given as JSON text or as an already parsed JSONObject, through
 * the ITVKDownloadRecord getters. Each key-backed getter reads one field from the shared
 * JSONObject while holding this object's monitor. Any exception, including the
 * NullPointerException thrown when no object was parsed, becomes a fixed fallback value. A few
 * getters ignore the JSON and return constants.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;

import org.json.JSONObject;

/**
 * download info
 */
public class TVKRecordDownload implements ITVKDownloadRecord {

    /**
     * This stays null when the string constructor gets empty or unparsable text, or when the
     * JSONObject constructor is passed null. Every key-backed getter then fails inside its try
     * block and returns its fallback.
     */
    private JSONObject mRecordJsonObj = null;
    public static final int DOWNLOAD_TASK_STEP_START = 1;
    public static final int DOWNLOAD_TASK_STEP_RESUME = 2;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither is parsed and the field keeps
     * its null default.
     */
    public TVKRecordDownload(String tvkDownloadRecordJson) {

        if (!TextUtils.isEmpty(tvkDownloadRecordJson)) {
            try {
                mRecordJsonObj = new JSONObject(tvkDownloadRecordJson);
            } catch (Throwable e) {
                e.printStackTrace();
                // Keeps the field null after a parse failure, so getters take their fallback path
                // instead of reading a partial object.
                mRecordJsonObj = null;
            }

        }
    }

    /**
     * Stores the caller's reference as it is, so later changes the caller makes to that object
     * show through the getters.
     */
    public TVKRecordDownload(JSONObject tvkDownloadRecordJsonObj) {
        mRecordJsonObj = tvkDownloadRecordJsonObj;
    }

    @Override
    public String getRecordId() {
        // Locks the same monitor as the synchronized methods isDrm and isCharge, so all reads of
        // the record are serialized.
        synchronized (this) {
            String result;
            try {
                // optString yields "" for a missing key; null comes back only when the object
                // itself is absent.
                result = mRecordJsonObj.optString("recordId");
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }
    }

    @Override
    public String getVid() {
        synchronized (this) {
            String result;
            try {
                result = mRecordJsonObj.optString("vid");
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }
    }

    @Override
    public String getFormat() {
        synchronized (this) {
            String result;
            try {
                result = mRecordJsonObj.optString("format");
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }
    }

    @Override
    public int getDownloadType() {
        // Constant; not read from the record.
        return 0;
    }

    /**
     * Reads the "storageId" key; unlike its neighbours it implements no interface method.
     */
    public String getStorageKey() {
        synchronized (this) {
            String result;
            try {
                result = mRecordJsonObj.optString("storageId");
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }
    }

    @Override
    public int getAccelerateSpeed() {
        synchronized (this) {
            int result;
            try {
                // Both a missing key and a missing object give 0 here, so callers cannot tell the
                // two cases apart.
                result = mRecordJsonObj.optInt("accelerateSpeed");
            } catch (Throwable e) {
                e.printStackTrace();
                return 0;
            }
            return result;
        }
    }

    @Override
    public long getPlayDuration() {
        return 0L;
    }

    @Override
    public int getDuration() {
        synchronized (this) {
            int result;
            try {
                // A missing key gives optInt's 0, while a missing object gives -1; for example a
                // record without "duration" returns 0 and an unparsed record returns -1.
                result = mRecordJsonObj.optInt("duration");
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
            return result;
        }
    }

    @Override
    public long getCurrentSize() {
        synchronized (this) {
            long result;
            try {
                // The current size is stored under the "progress" key.
                result = mRecordJsonObj.optLong("progress");
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
            return result;
        }
    }

    @Override
    public long getFileSize() {
        synchronized (this) {
            long result;
            try {
                result = mRecordJsonObj.optLong("fileSize");
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
            return result;
        }
    }

    @Override
    public int getErrorCode() {
        synchronized (this) {
            int result;
            try {
                result = mRecordJsonObj.optInt("errorCode");
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
            return result;
        }
    }

    @Override
    public int getExtendErrorCode() {
        return 0;
    }

    @Override
    public int getState() {
        synchronized (this) {
            int result;
            try {
                result = mRecordJsonObj.optInt("state");
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
            return result;
        }
    }

    @Override
    public synchronized boolean isDrm() {
        boolean result;
        try {
            // Only the value exactly 1 counts as true, so "isDrm":2 or a missing key gives false.
            result = (1 == mRecordJsonObj.optInt("isDrm"));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    @Override
    public synchronized boolean isCharge() {
        boolean result;
        try {
            result = (1 == mRecordJsonObj.optInt("isCharge"));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

}
