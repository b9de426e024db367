/*
 * Holds an old-style response's code, message and payload; isOK is the single success test.
 */
package com.tencent.tv.qie.net;

/**
 * 老接口的返回结构 {"error": int, "msg": "...", "data": T}，由 fastjson 解析；error 为 0 表示成功。
 */
public class QieResult<T> {
    private int error;
    private String msg;
    private T data;

    public QieResult() {
    }

    /**
     * Leaves data null, for replies that carry only a code and a message.
     */
    public QieResult(int error, String msg) {
        this(error, msg, null);
    }

    public QieResult(int error, String msg, T data) {
        this.error = error;
        this.msg = msg;
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * error is an int that defaults to 0, so a response without an error field, or an object from
     * the no-arg constructor, counts as OK.
     */
    public boolean isOK() {
        return error == 0;
    }
}
