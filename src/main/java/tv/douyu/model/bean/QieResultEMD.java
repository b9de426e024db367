/*
 * Generic holder whose result type T is fixed by the caller's declared type; the bean itself never
 * checks code before result is read.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 点播接口的返回：code 为 200 时 result 为内容
 */
public class QieResultEMD<T> implements Serializable {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
