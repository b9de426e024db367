/*
 * Callbacks for RTC channel events: errors, joins, departures, statistics, duration and connection
 * changes. The join and offline callbacks also pass the full uid-to-UserInfo map, which
 * getAllVideoUser and getSmallVideoUser accept directly.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

public interface RtcHelperInterface {

    void onError(int err);

    void onJoinChannelSuccess(int uid, Map<Integer, UserInfo> currentAllUser);

    void onUserJoined(int uid, int elapsed, Map<Integer, UserInfo> currentAllUser);

    void onUserOffline(int uid, int reason, Map<Integer, UserInfo> currentAllUser);

    void onRtcStats(int txQuality);

    void onTotalDuration(long duration);

    void onConnectionStateChanged(int state, int reason);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
}
