/*
 * No-op DouYuStreamingInterface implementation that discards every prepare status.
 */
package com.tencent.tv.qie.live.recorder.core;

public class DouYuStreamingListener implements DouYuStreamingInterface {
    @Override
    public void xMediaRecorderPreper(int status) {

    }
}
