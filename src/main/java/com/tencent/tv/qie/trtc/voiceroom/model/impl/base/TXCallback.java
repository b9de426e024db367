/*
 * Single-method callback that reports a result as an integer code plus a message.
 */
package com.tencent.tv.qie.trtc.voiceroom.model.impl.base;

public interface TXCallback {
    void onCallback(int code, String msg);
}
