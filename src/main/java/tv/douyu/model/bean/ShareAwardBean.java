/*
 * A share reward result: num and msg strings.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 分享奖励
 */

public class ShareAwardBean implements Serializable {
    public String num;
    public String msg;
}
