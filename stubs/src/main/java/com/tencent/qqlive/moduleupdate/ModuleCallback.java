// Stand-in for the TVK module updater's callback (moduleupdate): told when a module update ends.
package com.tencent.qqlive.moduleupdate;

public interface ModuleCallback {
    void onSuccess();

    /** errCode: why the update failed (e.g. 6: no download address). */
    void onFailed(int errCode);
}
