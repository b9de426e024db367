/*
 * Serializable carrier for one message: its text content and a long sts value, which stays 0 when
 * it is never set.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

public class DanmuSocketBean implements Serializable {
    private String content;
    private long sts;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }
}
