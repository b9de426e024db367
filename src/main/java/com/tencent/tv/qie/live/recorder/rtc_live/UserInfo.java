/*
 * Pairs an RTC user id with the SurfaceView showing that user.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import android.view.SurfaceView;

public class UserInfo {
    public int uid;
    public SurfaceView view;
}
