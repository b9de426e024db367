/*
 * Implements every RtcHelperInterface callback as an empty method. A subclass can then override
 * only the callbacks it needs, and the rest do nothing.
 */
package com.tencent.tv.qie.live.recorder.rtc;

import java.util.Map;

public class RtcPushStreamingListener implements RtcHelperInterface{
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onError(int err) {

    }

    @Override
    public void onJoinChannelSuccess(int uid,Map<Integer, UserInfo> mUidsList) {

    }

    @Override
    public void onUserJoined(int uid, int width,Map<Integer, UserInfo> mUidsList) {

    }

    @Override
    public void onUserOffline(int uid, int reason,Map<Integer, UserInfo> mUidsList) {

    }

    @Override
    public void onRtcStats(int pushType) {

    }

    @Override
    public void onTotalDuration(long duration) {

    }
}
