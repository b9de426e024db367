/*
 * Carries a result Intent together with an optional request code and source type.
 */
package com.tencent.tv.qie.hmspay;

import android.content.Intent;

public class HuaweiPaySuccessEvent {
    public int requestCode;
    public final Intent data;
    public SOURCE_TYPE type;


    public HuaweiPaySuccessEvent(SOURCE_TYPE type, int requestCode, Intent data) {
        this.type = type;
        this.requestCode = requestCode;
        this.data = data;
    }

    public HuaweiPaySuccessEvent(SOURCE_TYPE type, Intent data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Constructors that skip a field leave type null and requestCode 0, so readers must allow for
     * both.
     */
    public HuaweiPaySuccessEvent(int requestCode, Intent data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public HuaweiPaySuccessEvent(Intent data) {
        this.data = data;
    }

    public enum SOURCE_TYPE {
        VIDEO
    }
}
