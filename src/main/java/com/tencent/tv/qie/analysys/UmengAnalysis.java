/*
 * Sends an event ID, with or without a label, to MobclickAgent.onEvent, as the implementation of
 * the onEventImpl methods declared by AnalysisUtil.
 */
package com.tencent.tv.qie.analysys;

import android.content.Context;

import com.tencent.tv.qie.util.AnalysisUtil;
import com.umeng.analytics.MobclickAgent;

public class UmengAnalysis extends AnalysisUtil {

    @Override
    public void onEventImpl(Context context, String eventID, String lable) {
        MobclickAgent.onEvent(context, eventID, lable);
    }

    @Override
    public void onEventImpl(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }
}
