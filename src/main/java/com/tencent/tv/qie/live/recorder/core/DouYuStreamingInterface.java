/*
 * One-method callback that receives a recorder prepare status as an int.
 */
package com.tencent.tv.qie.live.recorder.core;

public interface DouYuStreamingInterface {
    void xMediaRecorderPreper(int status);
}
