/*
 * Checked exception for ad errors, with a message-only constructor and a message-plus-cause
 * constructor.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * Generic ad error
 */
@Keep
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }

    public AdException(String message, Exception cause) {
        super(message, cause);
    }
}
