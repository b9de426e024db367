// Stand-in for the HMSAgent sign-out callback (no registry serves it).
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int retCode, SignOutResult result);
}
