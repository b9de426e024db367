package com.renrilix.xxhander;

import android.os.Message;

/**
 * Callback that receives an Android Message for the implementer to process.
 */
public interface BaseHandlerUpDate {
    //调用的Handler数据通知接口
    void handleMessage(Message msg);
}
