// Stand-in for the Honor account SDK (com.hihonor.cloudservice): Honor sign-in is not rebuilt here,
// so the result read from the sign-in screen's intent is always a failure.
package com.hihonor.cloudservice.support.account;

import android.content.Intent;

import com.hihonor.cloudservice.common.ApiException;
import com.hihonor.cloudservice.support.account.result.SignInAccountInfo;
import com.hihonor.cloudservice.tasks.Task;

public final class HonorIdSignInManager {
    /** Honor ID sign-in is not available on this device. */
    static final int ERR_SIGN_IN_UNAVAILABLE = 1;

    private HonorIdSignInManager() {
    }

    public static Task<SignInAccountInfo> parseAuthResultFromIntent(Intent data) {
        return Task.failed(new ApiException(ERR_SIGN_IN_UNAVAILABLE, "Honor ID sign-in is not available"));
    }
}
