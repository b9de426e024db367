/*
 * Holds a url and an int status, read through public fields.
 */
package com.tencent.tv.qie.home.reco.bean;

import java.io.Serializable;

/**
 * 首页二楼数据
 */
public class QieSecondFloorBean implements Serializable {
    public String url;
    public int status;
}
