// Stand-in for the Tencent OMGID device id SDK (com.tencent.omgid): the id server is not reachable
// here, so an id request ends with a failure status and no id.
package com.tencent.omgid;

import android.content.Context;

public final class OMGIDSdk {
    static final int STATUS_FAILED = -1;
    private static OMGIDSdk instance;

    private OMGIDSdk() {
    }

    public static synchronized OMGIDSdk getInstance(Context context, String appId, String appKey,
                                                    String qq, String wxOpenId, String channel) {
        if (instance == null) {
            instance = new OMGIDSdk();
        }
        return instance;
    }

    public void initOmgId(OnOmgEntityDispatchCallback callback) {
        if (callback != null) {
            callback.onDispatchCallback(STATUS_FAILED, null, "OMGID service is not available");
        }
    }
}
