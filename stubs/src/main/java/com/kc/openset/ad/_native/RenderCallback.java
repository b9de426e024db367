// Stand-in for the OSET native ad render callback (no registry serves the SDK).
package com.kc.openset.ad._native;

public interface RenderCallback {
    void onADPresent();

    void onADExposed(String info);

    void onADClicked(String info);

    void onAdClose();

    void onADError(String info);
}
