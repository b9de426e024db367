/*
 * Serializable settings record: a number, a limit flag, times as raw longs and as formatted
 * strings. Only the two formatted fields name JSON keys explicitly.
 */
package com.tencent.tv.qie.live.info.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecorderPaySettingBean implements Serializable {

    public String num;

    public int allow;//是否到达限制条件

    public String time;

    public long startTime;

    public long endTime;

    @JSONField(name = "start_time_format")
    public String startTimeFormat;

    @JSONField(name = "end_time_format")
    public String endTimeTormat;
}
