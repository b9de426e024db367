/*
 * Immutable pairing of a target receiver with the stream to cast. It can only be built through the
 * create factory because the constructor is private, and neither argument is checked for null.
 */
package tv.douyu.roompart.throw_screen;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import tv.douyu.model.bean.Rtmp;

public class PlayWithDevice {
    private LelinkServiceInfo device;
    private Rtmp rtmp;

    public static PlayWithDevice create(LelinkServiceInfo device, Rtmp rtmp) {
        return new PlayWithDevice(device, rtmp);
    }

    private PlayWithDevice(LelinkServiceInfo device, Rtmp rtmp) {
        this.device = device;
        this.rtmp = rtmp;
    }

    public LelinkServiceInfo getDevice() {
        return device;
    }

    public Rtmp getRtmp() {
        return rtmp;
    }
}
