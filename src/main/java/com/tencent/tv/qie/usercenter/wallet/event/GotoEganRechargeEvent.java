/*
 * The event carries no data, so posting an instance is itself the signal.
 */
package com.tencent.tv.qie.usercenter.wallet.event;

//跳转到鹅肝充值界面的EventBus
public class GotoEganRechargeEvent {
    public GotoEganRechargeEvent() {
    }
}
