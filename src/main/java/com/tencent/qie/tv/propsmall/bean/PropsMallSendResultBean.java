/*
 * Holds the pid and limit status returned for a send as two String properties, with accessors that
 * store and return them unchanged.
 */
package com.tencent.qie.tv.propsmall.bean;

import java.io.Serializable;

public class PropsMallSendResultBean implements Serializable {
    public String getLimit_status() {
        return limit_status;
    }

    public String getPid() {
        return pid;
    }

    public void setLimit_status(String limit_status) {
        this.limit_status = limit_status;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String limit_status;
    private String pid;
}
