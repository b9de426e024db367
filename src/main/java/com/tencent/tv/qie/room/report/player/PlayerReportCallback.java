package com.tencent.tv.qie.room.report.player;

/**
 * Supplies the current player and room values for a report. Every value is a String except
 * firstLoadedTime and netSpeed.
 */
public interface PlayerReportCallback {
    String rtmpDomain();

    String streamingId();

    /**
     * first load time
     *
     * @return
     */
    long firstLoadedTime();

    String roomId();

    /**
     * 直播中断信息编码
     *
     * @return
     */
    String flashErrorCode();

    /**
     * 直播跳转分线ip地址
     *
     * @return
     */
    String jumpIp();

    /**
     * 码率
     *
     * @return
     */
    String bps();

    /**
     * 分辨率
     *
     * @return
     */
    String resolution();

    /**
     * 帧率
     *
     * @return
     */
    String frameRate();

    /**
     * 当前在线观众数
     *
     * @return
     */
    String onLineNumber();

    /**
     * get net speed
     *
     * @return
     */
    long netSpeed();
}
