/*
 * Holds a mutable status code and text. reset puts back the starting values, status 0 and text
 * null, so a reused instance behaves like a fresh one.
 */
package com.tencent.cloud.huiyansdkface.facelight.contants;

public class SessionState {
    private int status = 0;
    private String text = null;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void reset() {
        status = 0;
        text = null;
    }
}
