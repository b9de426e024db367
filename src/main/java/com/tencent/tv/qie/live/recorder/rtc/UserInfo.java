/*
 * Pairs a uid with a SurfaceView; RtcHelperInterface passes these in uid-keyed maps.
 */
package com.tencent.tv.qie.live.recorder.rtc;

import android.view.SurfaceView;

public class UserInfo {

    public int uid;
    public SurfaceView view;
}
