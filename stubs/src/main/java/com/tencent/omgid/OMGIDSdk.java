// Stand-in for the Tencent OMGID device id SDK (com.tencent.omgid): the id server is not reachable
// here, so an id request ends with a failure status and no id.
package com.tencent.omgid;

import android.content.Context;

import com.tencent.omgid.exception.IllegalParamException;

import java.util.Properties;

public final class OMGIDSdk {
    static final int STATUS_FAILED = -1;
    private static OMGIDSdk instance;
    private static Context sContext;
    public static String mAppId;
    /** Extra values the app adds to the SDK's reports: none set here. */
    public static Properties mProperties;
    /** Where the SDK's errors go besides the log: none set here. */
    public static LogCallback mOmgLogCallback;
    /** The app's callback while a server round is under way: initOmgId answers at once, so none. */
    public static OnOmgEntityDispatchCallback gDispatchCallback;

    private OMGIDSdk() {
    }

    public static synchronized OMGIDSdk getInstance(Context context, String appId, String appKey,
                                                    String qq, String wxOpenId, String channel) {
        if (instance == null) {
            instance = new OMGIDSdk();
            sContext = context == null ? null : context.getApplicationContext();
            mAppId = appId;
        }
        return instance;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getAppId() {
        return mAppId;
    }

    public void initOmgId(OnOmgEntityDispatchCallback callback) {
        if (callback != null) {
            callback.onDispatchCallback(STATUS_FAILED, null, "OMGID service is not available");
        }
    }

    /** Ends a server round for the waiting callback; only a failed round can end here. */
    public static void dispatchOmg2App(boolean fetched) {
        OnOmgEntityDispatchCallback callback = gDispatchCallback;
        if (callback != null && !fetched) {
            callback.onDispatchCallback(STATUS_FAILED, null, "OMGID request failed");
        }
    }

    public interface LogCallback {
        void e(IllegalParamException e);
    }
}
