// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an ad request error with its code and message.
package com.kc.aw.lib.core.model;

import com.kc.aw.lib.model.AdError;

public class AdErrorImpl implements AdError {
    public int errorCode;
    public String errorMsg;
    public Throwable cause;

    public AdErrorImpl() {
    }

    public AdErrorImpl(int errorCode, String errorMsg, Throwable cause) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
