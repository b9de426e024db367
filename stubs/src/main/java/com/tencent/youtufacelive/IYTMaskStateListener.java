// Stand-in for the YouTu face-liveness SDK's mask state callback (com.tencent.youtufacelive).
package com.tencent.youtufacelive;

public interface IYTMaskStateListener {
    void onStateChanged(int state);
}
