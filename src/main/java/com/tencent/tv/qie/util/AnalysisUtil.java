/*
 * Forwards analytics events to whatever implementation is placed in the static util field, and
 * drops them while that field is null.
 */
package com.tencent.tv.qie.util;

import android.content.Context;

public abstract class AnalysisUtil {
    public static AnalysisUtil util;

    public static void onEvent(Context context, String eventId) {
        // Copied to a local so the null check and the call use the same instance even if util is
        // reassigned in between.
        AnalysisUtil analysisUtil = util;
        if (analysisUtil != null){
            analysisUtil.onEventImpl(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, String eventValue) {
        AnalysisUtil analysisUtil = util;
        if (analysisUtil != null){
            analysisUtil.onEventImpl(context, eventId, eventValue);
        }
    }

    public abstract void onEventImpl(Context context, String eventId);

    public abstract void onEventImpl(Context context, String eventId, String eventValue);
}
