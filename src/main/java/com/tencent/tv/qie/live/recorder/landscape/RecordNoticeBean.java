/*
 * Serializable holder of two int flags, comment permission and mute.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import java.io.Serializable;

public class RecordNoticeBean implements Serializable {

    /**
     * 是否允许评论
     */
    public int user_operate;

    /**
     * 禁言
     */
    public int limit;
}
