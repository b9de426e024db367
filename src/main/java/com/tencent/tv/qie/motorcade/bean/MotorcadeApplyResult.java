/*
 * Plain holder for the outcome of a motorcade apply request: an ok flag, a message, a carId and an
 * int cancel. No field carries a @JSONField name, so any mapping relies on property names alone.
 */
package com.tencent.tv.qie.motorcade.bean;

public class MotorcadeApplyResult {

    private int cancel;

    private String carId;

    private boolean isOk;

    private String msg;

    public int getCancel() {
        return cancel;
    }

    public String getCarId() {
        return carId;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }
}
