/*
 * Holds one tab of the PK list as two plain strings, type and desc, with no checks or defaults, so
 * either may be null.
 */
package tv.douyu.giftpk.rtcpk.bean;

import java.io.Serializable;

/**
 * 连麦 PK 列表的分类标签：type 为分类，desc 为标题
 */
public class PKRtcTabBean implements Serializable {

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
