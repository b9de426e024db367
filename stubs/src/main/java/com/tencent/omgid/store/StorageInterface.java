// Stand-in for the OMGID SDK's storage base (com.tencent.omgid.store): one place that keeps the
// ids, encoded by OmgHelper, one key per id type. (Needs the project's OmgIdEntity and OmgHelper.)
package com.tencent.omgid.store;

import android.content.Context;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.utils.OmgHelper;

public abstract class StorageInterface {
    protected Context context;

    public StorageInterface(Context context) {
        this.context = context;
    }

    public abstract int getType();

    protected abstract String read(int idType);

    protected abstract void write(String jsonString);

    protected abstract boolean checkPermission();

    protected abstract void clear();

    protected void writeLastTime(String time) {
    }

    protected String readLastTime() {
        return null;
    }

    protected String getStorageKey(int idType) {
        return "omgid_" + OMGIDSdk.mAppId + "_" + idType;
    }

    public OmgIdEntity.OmgIdItem readMidEntity(int idType) {
        if (!checkPermission()) {
            return null;
        }
        String stored = read(idType);
        return stored == null || stored.isEmpty() ? null : OmgIdEntity.OmgIdItem.parse(OmgHelper.decode(stored));
    }

    public void writeMidEntity(OmgIdEntity.OmgIdItem item) {
        if (checkPermission()) {
            write(OmgHelper.encode(item.toString()));
        }
    }

    public void writeLastRequestTime(long time) {
        writeLastTime(String.valueOf(time));
    }

    public String readLastRequestTime() {
        return readLastTime();
    }
}
