/*
 * Process-wide receiver for headset plug broadcasts that forwards them to one listener. Callers
 * chain get().setListener(...).register(context). onReceive maps the state extra to notifyIn for 1
 * and notifyOut for 0, and ignores other values. Events that arrive while no listener is set are
 * dropped. Exceptions in registration and delivery are only logged.
 */
package live.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import live.DYLog;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetPlugReceiver";
    private static final String ACTION_HEADSET = "android.intent.action.HEADSET_PLUG";

    /**
     * Shared instance that get creates on demand. The constructor is private, so get is the only
     * way to obtain one.
     */
    private static HeadsetPlugReceiver mHeadsetPlugReceiver;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static HeadsetPlugReceiver get() {
        if (null == mHeadsetPlugReceiver) {
            synchronized (HeadsetPlugReceiver.class) {
                mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            }
        }

        return mHeadsetPlugReceiver;
    }

    private HeadsetPlugReceiver() {}

    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    private HeadsetPlugReceiver.Listener mListner;


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The try also catches exceptions thrown by the listener, so they are logged instead of
        // escaping onReceive.
        try {
            if (null != intent) {
                // Broadcasts without a state extra are ignored.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    switch (state) {
                        case 0:
                            if (mListner != null) {
                                mListner.notifyOut();
                            }
                            break;
                        case 1:
                            if (mListner != null) {
                                mListner.notifyIn();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e){
            DYLog.e(TAG,"HeadsetPlugReceiver onReceive exception！");
        }
    }

    /**
     * Returns this even when the context is null or registration fails, so a call chain never
     * breaks.
     */
    public HeadsetPlugReceiver register(Context context) {
        if(context == null){
            return this;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_HEADSET);
            context.registerReceiver(mHeadsetPlugReceiver, filter);
        } catch (Exception e){
            DYLog.e(TAG,"HeadsetPlugReceiver register exception！");
        }
        return this;
    }

    public HeadsetPlugReceiver setListener(Listener listener) {
        mListner = listener;
        return this;
    }

    /**
     * The listener is kept after unregistering. Unregistering a receiver that is not registered
     * throws, and that exception is logged here.
     */
    public void unregister(Context context) {
        if(context == null){
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (Exception e){
            DYLog.e(TAG,"HeadsetPlugReceiver unregister exception！");
        }
    }

    /**
     * Implementers are called on headset removal (notifyOut) and headset insertion (notifyIn).
     */
    public interface Listener {
        void notifyOut();
        void notifyIn();
    }
}
