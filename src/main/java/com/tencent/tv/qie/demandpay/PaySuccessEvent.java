package com.tencent.tv.qie.demandpay;

/**
 * Posted when a video payment finishes; error is true when it failed.
 */
public class PaySuccessEvent {
    private final boolean error;

    public PaySuccessEvent(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
