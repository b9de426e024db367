/*
 * Extends ReceiveDanmuBean with only an extra public type string.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

public class ReceiveSuperDanmuBean extends ReceiveDanmuBean {
    public String type;
}
