/*
 * Implements every RtcHelperInterface callback with an empty body, so a subclass or an anonymous
 * instance can override only the events it cares about and silently ignore the rest.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

public class RtcPushStreamingListener implements RtcHelperInterface {
    @Override
    public void onError(int err) {

    }

    @Override
    public void onJoinChannelSuccess(int uid, Map<Integer, UserInfo> currentAllUser) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed, Map<Integer, UserInfo> currentAllUser) {

    }

    @Override
    public void onUserOffline(int uid, int reason, Map<Integer, UserInfo> currentAllUser) {

    }

    @Override
    public void onRtcStats(int txQuality) {

    }

    @Override
    public void onTotalDuration(long duration) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }
}
