package com.dy.dlnakit;

/**
 * Told by {@link DYDlnaKit} when a renderer appears on or leaves the network.
 */
public interface OnDeviceChangeDelegate {
    void onDeviceAdded(Device device);

    void onDeviceRemove(Device device);
}
