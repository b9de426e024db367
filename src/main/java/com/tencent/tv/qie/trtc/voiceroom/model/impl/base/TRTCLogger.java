/*
 * Writes each message to TXCLog at one of four levels. It then passes the same level letter, tag
 * and message to a private hook, so the SDK log always receives the message first.
 */
package com.tencent.tv.qie.trtc.voiceroom.model.impl.base;

import com.tencent.liteav.basic.log.TXCLog;

public class TRTCLogger {

    public static void i(String tag, String msg) {
        TXCLog.i(tag, msg);
        callback("i", tag, msg);
    }

    public static void d(String tag, String msg) {
        TXCLog.d(tag, msg);
        callback("d", tag, msg);
    }

    public static void e(String tag, String msg) {
        TXCLog.e(tag, msg);
        callback("e", tag, msg);
    }

    public static void w(String tag, String msg) {
        TXCLog.w(tag, msg);
        callback("w", tag, msg);
    }

    private static void callback(String level, String tag, String msg) {
        // 额外日志处理的扩展点，目前为空
    }

}
