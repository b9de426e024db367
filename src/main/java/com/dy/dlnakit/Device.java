package com.dy.dlnakit;

/**
 * A media renderer found on the local network, named by its UPnP UUID and friendly name.
 */
public class Device {
    private final String mUUID;
    private final String mName;

    public Device(String uuid, String name) {
        mUUID = uuid;
        mName = name;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Device{uuid=" + mUUID + ", name=" + mName + "}";
    }
}
