/*
 * Holds a result code and message; the empty constructor leaves code at 0 and msg null for
 * deserializers.
 */
package com.tencent.tv.qie.qiedanmu.data;

import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;

/**
 * @description:进拉流返回code处理
 */
public class DanmuErrorBean extends DefaultSendBean {

    public int code;
    public String msg;

    public DanmuErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public DanmuErrorBean() {

    }
}
