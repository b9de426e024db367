/*
 * Gives empty bodies to the camera-open-failure, preview and surface-created callbacks, making a
 * no-op listener to extend.
 */
package com.tencent.tv.qie.live.recorder.core;

import live.DYCameraViewInterfaceListener;

public  class CameraListener implements DYCameraViewInterfaceListener {

    @Override
    public void onCameraOpenFailed(String msg) {

    }

    @Override
    public void onCameraPreview(int state) {

    }

    @Override
    public void onSurfaceCreated() {

    }
}
