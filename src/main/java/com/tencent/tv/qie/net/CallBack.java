/*
 * Turns HttpResultListener's failure, an error code plus a message, into one Exception for
 * onFailed, after the parent's onFailure has run.
 */
package com.tencent.tv.qie.net;

/**
 * 简单回调：成功时 onSuccess 收到解析后的数据，失败时 onFailed 收到带错误码和信息的异常
 */
public abstract class CallBack<T> extends HttpResultListener<T> {

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        // For code 500 and message "timeout", onFailed gets an Exception whose message is "500:
        // timeout".
        onFailed(new Exception(errorCode + ": " + errorMsg));
    }

    public void onFailed(Throwable e) {
    }
}
