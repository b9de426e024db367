/*
 * Carries a control code and an optional Bundle as one event object; codes 20 to 25 pair up as
 * show and dismiss for the lottery panel, its settings and its gift view.
 */
package com.tencent.tv.qie.live.recorder.lottery.event;

import android.os.Bundle;

public class LotteryControlEvent {
    public static final int LOTTERY_SHOW = 20;
    public static final int LOTTERY_DISMISS = 21;
    public static final int LOTTERY_SETTING_SHOW = 22;
    public static final int LOTTERY_SETTING_DISMISS = 23;


    public static final int LOTTERY_GIFT_SHOW = 24;
    public static final int LOTTERY_GIFT_DISMISS = 25;


    public int controlCode;
    public Bundle bundle;

    public LotteryControlEvent(int controlCode, Bundle bundle) {
        this.controlCode = controlCode;
        this.bundle = bundle;
    }

    /**
     * Leaves bundle null, so receivers must null-check it before reading extras.
     */
    public LotteryControlEvent(int controlCode) {
        this.controlCode = controlCode;
    }
}
