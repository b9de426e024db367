/*
 * Holds two long values and one float as public fields with no accessors or checks.
 */
package com.tencent.tv.qie.act2021.bean;

import java.io.Serializable;

public class ActivityLoveBean implements Serializable {

    public long server_time;
    public long moment_info;
    public float integral;

}
