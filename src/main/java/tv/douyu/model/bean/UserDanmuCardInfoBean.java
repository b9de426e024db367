/*
 * Plain serializable holder for three string fields: result, cnt and pid.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class UserDanmuCardInfoBean implements Serializable {
    public String result;
    public String cnt;
    public String pid;
}
