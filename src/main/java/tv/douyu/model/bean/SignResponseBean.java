/*
 * A single public string field with no accessors; unset reads null.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 签到任务的观看时长
 */
public class SignResponseBean implements Serializable {

    public String online_time;
}
