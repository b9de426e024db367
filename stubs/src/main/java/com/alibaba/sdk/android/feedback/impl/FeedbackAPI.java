// Stand-in for the Alibaba feedback SDK (no registry serves it). The feedback service is not
// rebuilt: no feedback page opens and the unread count cannot be read.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {
    /** Error code handed to callbacks: the feedback service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    /** The feedback page's activity while it is open; never set here. */
    public static Activity activity;

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "feedback service not available");
        }
    }
}
