/*
 * Holds the only value a launch-invite response carries here, invalid_time, as a string that
 * callers must parse and null-check before counting down.
 */
package tv.douyu.giftpk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 发起连麦邀请的结果，invalid_time 为邀请有效秒数
 */
public class LaunchPkBean implements Serializable {

    @JSONField(name = "invalid_time")
    private String invalidTime;

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }
}
