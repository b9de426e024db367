// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt:
// notification layouts.
package com.meizu.cloud.pushsdk.notification.model.styleenum;

public enum InnerStyleLayout {
    EXPANDABLE_PIC;

    public int getCode() {
        return ordinal();
    }
}
