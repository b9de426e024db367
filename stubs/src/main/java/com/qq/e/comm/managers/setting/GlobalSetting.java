// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad"; settings shared by all ad requests.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, String> EXTRA_USER_DATA = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setExtraUserData(Map<String, String> data) {
        EXTRA_USER_DATA.clear();
        if (data != null) {
            EXTRA_USER_DATA.putAll(data);
        }
    }
}
