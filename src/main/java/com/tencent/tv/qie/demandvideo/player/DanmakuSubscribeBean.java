/*
 * Serializable pair of a subscribe string and a DanmuSocketBean payload that carries the message's
 * content and its sts value.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

public class DanmakuSubscribeBean implements Serializable {
    private String subscribe;
    private DanmuSocketBean data;

    public DanmuSocketBean getData() {
        return data;
    }

    public void setData(DanmuSocketBean data) {
        this.data = data;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }
}
