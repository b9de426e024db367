/*
 * Serializable holder for one message string, null until setMsg is called.
 */
package tv.douyu.user.bean;

import java.io.Serializable;

/**
 * 发送邮箱验证码的结果
 */
public class EmailCaptchaBean implements Serializable {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
