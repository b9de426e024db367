/*
 * Wraps a discovered cast receiver as a row for a multi-type adapter. The item type chooses the
 * row layout, and TYPE_NO_DEVICE rows may carry a null device. The mutable play flag is read by
 * the adapter to toggle the row's loading view.
 */
package tv.douyu.roompart.throw_screen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class DeviceStatus implements MultiItemEntity {
    public static final int TYPE_NO_DEVICE = 1;
    public static final int TYPE_HAS_DEVICE = 2;
    private int itemType;
    private LelinkServiceInfo device;
    /**
     * Boolean.FALSE unboxes to false, so every new row starts not playing.
     */
    private boolean play = Boolean.FALSE;

    public DeviceStatus(int itemType, LelinkServiceInfo device) {
        this.itemType = itemType;
        this.device = device;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public LelinkServiceInfo device() {
        return device;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
