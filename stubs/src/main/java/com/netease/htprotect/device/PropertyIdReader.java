// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: this vendor's id is not read (null: no id).
package com.netease.htprotect.device;

import android.content.Context;

public final class PropertyIdReader {
    public static String readId(Context context) {
        return null;
    }
}
