/*
 * Shows the receiver list with two row kinds chosen by DeviceStatus item type. Landscape or
 * portrait layouts are fixed when the adapter is constructed. Only device rows are bound: they
 * show the receiver name, and their loading view is hidden while the row is playing.
 */
package tv.douyu.roompart.throw_screen;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.tv.qie.R;

public class TvListAdapter extends BaseMultiItemQuickAdapter<DeviceStatus, BaseViewHolder> {

    public TvListAdapter(boolean land) {
        // Passing null starts the adapter with no data; rows are supplied later through the base
        // adapter.
        super(null);
        addItemType(DeviceStatus.TYPE_NO_DEVICE, land ? R.layout.layout_no_device_land : R.layout.layout_no_device);
        addItemType(DeviceStatus.TYPE_HAS_DEVICE, land ? R.layout.layout_item_tv_land : R.layout.layout_item_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceStatus item) {
        // No-device rows use a static layout, so nothing is bound for them.
        switch (item.getItemType()) {
            case DeviceStatus.TYPE_HAS_DEVICE:
                convertDevice(helper, item);
                break;
        }
    }

    protected void convertDevice(BaseViewHolder helper, DeviceStatus item) {
        LelinkServiceInfo device = item.device();
        if (device != null) {
            helper.setText(R.id.mTvName, device.getName());
            helper.setGone(R.id.mLoading, item.isPlay());
        }
    }
}
