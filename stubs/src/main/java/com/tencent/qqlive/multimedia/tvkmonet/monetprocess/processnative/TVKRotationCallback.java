// Stand-in for the TVK player SDK's rotation callback: the device's rotation angle changed.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

public interface TVKRotationCallback {
    void notifyRotationChanged(int angle);
}
