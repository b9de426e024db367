/*
 * Holds an int code, a message string and a typed BindResultBean payload; no check on code happens
 * here, so callers read code before using data, which stays null unless set.
 */
package tv.douyu.model.bean;

import com.tencent.tv.qie.usercenter.user.bean.BindResultBean;

import java.io.Serializable;

/**
 * 账号绑定类接口的返回内容：code 为返回码，message 为提示语，绑定第三方账号时 data 为绑定结果
 */
public class QieResult2 implements Serializable {

    private int code;
    private String message;
    private BindResultBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BindResultBean getData() {
        return data;
    }

    public void setData(BindResultBean data) {
        this.data = data;
    }
}
