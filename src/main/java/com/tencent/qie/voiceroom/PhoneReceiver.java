/*
 * Receives broadcasts and, on the first one this instance handles, registers a call-state listener
 * with TelephonyManager. Call-state changes are then forwarded to an optional PhoneCallListener
 * set by the caller. The ringing, off-hook and idle states each map to one callback, and nothing
 * happens while no callback is set.
 */
package com.tencent.qie.voiceroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;

public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Optional callback target. While it is null, call-state changes are received but dropped.
     */
    private PhoneCallListener phoneCallListener=null;
    /**
     * Per-instance flag so that repeated broadcasts to the same receiver do not register the
     * listener again. It stays false if the telephony service is unavailable, so a later broadcast
     * retries.
     */
    private boolean isListen = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the analytics auto-tracking helper before any handling here.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (!isListen) {
            TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (systemService != null) {
                // 注册
                systemService.listen(this.listener, PhoneStateListener.LISTEN_CALL_STATE);
                isListen = true;
            }
        }
        if (Objects.equals(intent.getAction(), "android.intent.action.NEW_OUTGOING_CALL")) {
            intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
        }
    }


    public void setPhoneCallListener(PhoneCallListener listener) {
        phoneCallListener = listener;
    }

    /**
     * Field initialized when the receiver is constructed, so it already exists when onReceive
     * registers it. It reads the callback through the getter on every change, so a callback set
     * after registration is still used.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // State values other than the three handled ones fall through the switch without any
            // callback.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: // 手机铃声响起时并且没有接电话
                    if (getPhoneCallListener() != null) {
                        getPhoneCallListener().callStateRinging();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 电话拨出/通话时
                    if (getPhoneCallListener() != null) {
                        getPhoneCallListener().callStateOffHook();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE: // 电话挂断时
                    if (getPhoneCallListener() != null) {
                        getPhoneCallListener().callStateIdle();
                    }
                    break;
            }
        }
    };

    private PhoneCallListener getPhoneCallListener() {
        return this.phoneCallListener;
    }


    public interface PhoneCallListener {

        void callStateRinging();

        void callStateOffHook();

        void callStateIdle();

    }
}
