/*
 * Wraps one discovered screen device as a list item for a multi-type adapter, where getItemType
 * returns the type given at construction. Each constructor fills only one of the two device fields
 * and leaves the other null.
 */
package com.tencent.tv.qie.touping;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dy.dlnakit.Device;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class DeviceStatus implements MultiItemEntity {
    private LelinkServiceInfo mDevice;
    private Device mDYDevice;
    private int mType;
    /**
     * Starts false; TvListAdapter reads it to decide whether the row's loading view shows.
     */
    private boolean mPlay = false;

    public final static int TYPE_NO_DEVICE = 1;
    public final static int TYPE_HAS_DEVICE = 2;

    public DeviceStatus(int type, LelinkServiceInfo device) {
        mType = type;
        mDevice = device;
    }

    public DeviceStatus(int type, Device device) {
        mType = type;
        mDYDevice = device;
    }

    public LelinkServiceInfo device() {
        return mDevice;
    }

    public Device dyDevice() {
        return mDYDevice;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public boolean isPlay() {
        return mPlay;
    }

    public void setPlay(boolean play) {
        mPlay = play;
    }
}
