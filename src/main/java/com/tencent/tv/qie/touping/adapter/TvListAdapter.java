/*
 * Binds DeviceStatus items to rows, picking layouts by item type and by the landscape flag given
 * at construction. Only TYPE_HAS_DEVICE rows get data, namely the device name and the loading
 * view.
 */
package com.tencent.tv.qie.touping.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.dlnakit.Device;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.touping.DeviceStatus;

public class TvListAdapter extends BaseMultiItemQuickAdapter<DeviceStatus, BaseViewHolder> {
    public TvListAdapter(boolean isLandscape) {
        // Starts with no data; items arrive later through setNewData.
        super(null);
        addItemType(DeviceStatus.TYPE_NO_DEVICE
                , isLandscape ? R.layout.layout_no_device_land : R.layout.layout_no_device);
        addItemType(DeviceStatus.TYPE_HAS_DEVICE
                , isLandscape ? R.layout.layout_item_tv_land : R.layout.layout_item_tv);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceStatus item) {
        if (item.getItemType() == DeviceStatus.TYPE_HAS_DEVICE) {
            LelinkServiceInfo device = item.device();
            Device dyDevice = item.dyDevice();
            // A Lelink device wins if both are set. setGone shows mLoading only when isPlay is
            // true, so a freshly built item, whose play flag is false, has its loading view gone.
            if (device != null) {
                helper.setText(R.id.mTvName, device.getName());
                helper.setGone(R.id.mLoading, item.isPlay());
            } else if (dyDevice != null) {
                helper.setText(R.id.mTvName, dyDevice.getName());
                helper.setGone(R.id.mLoading, item.isPlay());
            }
        }
    }
}
