/*
 * An immutable event holding one int error code, set once in the constructor.
 */
package com.tencent.tv.qie.usercenter.wallet.event;

/**
 * QQ 支付结果的
 */
public final class QQPayEvent {
    private final int errorCode;

    public QQPayEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
