// Stand-in for the Tencent ad SDK's error code (com.tencent.ads.view): a code and its message.
package com.tencent.ads.view;

public class ErrorCode {
    private final int code;
    private final String msg;

    public ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Whether the server gave no ad because of its strategy (it gives none here). */
    public boolean isNoAdForStrategy() {
        return false;
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}
