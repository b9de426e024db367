/*
 * Carries the result Intent of a successful Huawei HMS payment to whatever code receives the
 * event.
 */
package tv.douyu.pay.event;

import android.content.Intent;

public class HmsPaySuccessEvent {
    //-------------------------------------华为HMS pay------------------------------------------------

    public Intent data;

    public HmsPaySuccessEvent(Intent data) {
        this.data = data;
    }
}
