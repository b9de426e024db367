// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: the vendor property holding the id is not read (null: no id).
package com.netease.htprotect.device;

import android.content.Context;

public final class PropertyLookup {
    private static final PropertyLookup INSTANCE = new PropertyLookup();

    /** Name of the property; not known here. */
    public final String key = "";

    public static PropertyLookup getInstance() {
        return INSTANCE;
    }

    public String readProperty(Context context, String key) {
        return null;
    }
}
