package com.tencent.tv.qie.live.recorder.rtc_live;

/**
 * Placement of a participant's view relative to the host.
 */
public enum UserLocationEnum {
    // 主播
    HOST,
    // 主播左边
    LEFT,
    // 主播右边
    RIGHT,
    // 主播全屏直播
    ONE_PERSON;
}
