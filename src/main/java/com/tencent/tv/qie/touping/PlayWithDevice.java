/*
 * Pairs a Lelink device with an Rtmp value; create fills both fields, while the public no-argument
 * constructor leaves them null for callers to assign through the public fields.
 */
package com.tencent.tv.qie.touping;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.tv.qie.room.common.bean.Rtmp;

public class PlayWithDevice {
    public LelinkServiceInfo mDevice;
    public Rtmp mRtmp;

    public PlayWithDevice() {
    }

    private PlayWithDevice(LelinkServiceInfo device, Rtmp rtmp) {
        this.mDevice = device;
        this.mRtmp = rtmp;
    }

    public static PlayWithDevice create(LelinkServiceInfo device, Rtmp rtmp) {
        return new PlayWithDevice(device, rtmp);
    }

    public LelinkServiceInfo getDevice() {
        return mDevice;
    }

    public Rtmp getRtmp() {
        return mRtmp;
    }
}
