/*
 * Declares callbacks for RTC connection state, errors, users joining or leaving, statistics and
 * total duration. The join and leave callbacks also receive the current uid-to-UserInfo map.
 */
package com.tencent.tv.qie.live.recorder.rtc;

import java.util.Map;

public interface RtcHelperInterface {

    void onConnectionStateChanged(int state, int reason);

    void onError(int err);

    void onJoinChannelSuccess(int uid,Map<Integer, UserInfo> mUidsList);

    void onUserJoined(int uid,int width,Map<Integer, UserInfo> mUidsList);

    void onUserOffline(int uid, int reason,Map<Integer, UserInfo> mUidsList);

    void onRtcStats(int pushType);

    void onTotalDuration(long duration);
}
