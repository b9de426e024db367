/*
 * Wraps one Intent in a final public field, fixed at construction.
 */
package com.tencent.tv.qie.hmspay;

import android.content.Intent;

public class HmsPaySuccessEvent {
    public final Intent data;
    public HmsPaySuccessEvent(Intent data){
        this.data = data;
    }
}
