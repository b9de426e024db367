/*
 * Talks to another process through broadcasts about an external audio capture service. It
 * registers two receivers: one for replies and one for mic-use events. It then sends a request
 * broadcast asking for the service state. A reply that reports both recording and a ready server
 * socket becomes a GMEConfiguration, which goes to the callback with true. An enabled mic-use
 * event sends the request again, and a disabled one reports false with no configuration.
 * Registration, unregistration and sending are all posted to one main-thread Handler, so they run
 * in the order they were posted.
 */
package live.common.controller.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

import live.DYLog;
import live.common.configuration.GMEConfiguration;

public class GMEBroadcastController {

    // 信令常量
    private static final String MY_ACTION_STRING = "MyBroadcast";

    // 麦克风事件
    private static final String GME_MIC_USE_EVENT_ACTION_STRING = "GMEMicUseEventBroadcast";

    // GME接收器
    private GMEResponseBroadcast mGMEResponseBroadcast;

    // GME事件接收器
    private GMEUseMicEventBroadcast mGMEUseMicEventBroadcast;

    // 上下文
    private WeakReference<Context> contextWeakReference;

    // 回调
    private GMEBroadcastCallback callback;

    // 主线程
    private Handler mMainHandler;

    // 是否注册了广播接受器
    private boolean mIsRegister = false;

    // 构造器
    public GMEBroadcastController(Context context, GMEBroadcastCallback callback) {
        contextWeakReference = new WeakReference<>(context);
        this.callback = callback;
        // Bound to the main looper so receiver registration and sending always run on the main
        // thread, whichever thread calls the public methods.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 发送广播
     */
    private synchronized void sendBroadcast() {
        // Posted rather than sent inline so it queues behind a pending registerReceivers task,
        // which sets mIsRegister first; the request therefore goes out only once the reply
        // receiver exists.
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DYLog.d("sendBroadcast : " + contextWeakReference);
                    if (contextWeakReference != null) {
                        Context context = contextWeakReference.get();
                        // No request is sent while the receivers are not registered.
                        if (context != null && mIsRegister) {
                            try {
                                Intent smsIntent = new Intent();
                                smsIntent.setAction("GMEAudioBroadcast");//设置标签
                                smsIntent.putExtra("from_action", MY_ACTION_STRING);//设置执行广播的动作
                                // A null permission means any receiver of the action may get the
                                // request.
                                context.sendBroadcast(smsIntent, null);
                            } catch (Exception e) {
                                DYLog.e("sendBroadcast : e" + e);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 销毁方法
     */
    public synchronized void destory() {
        // Receivers stay registered here; unregisterReceivers must run first, because without the
        // handler its task can no longer be posted.
        callback = null;
        mMainHandler = null;
    }

    /**
     * 注册抛掷信令
     */
    public synchronized void registerReceivers() {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (contextWeakReference != null) {
                        Context context = contextWeakReference.get();
                        if (context != null) {
                            DYLog.e("registerReceivers");
                            try {
                                // Each call builds and registers new receiver instances, and the
                                // fields keep only the latest, so this should be paired one-to-one
                                // with unregisterReceivers.
                                mGMEResponseBroadcast = new GMEResponseBroadcast();
                                IntentFilter smsFilter = new IntentFilter();
                                smsFilter.addAction(MY_ACTION_STRING);//设置标签
                                context.registerReceiver(mGMEResponseBroadcast, smsFilter);

                                mGMEUseMicEventBroadcast = new GMEUseMicEventBroadcast();
                                IntentFilter smsUseMicFilter = new IntentFilter();
                                smsUseMicFilter.addAction(GME_MIC_USE_EVENT_ACTION_STRING);//设置标签
                                context.registerReceiver(mGMEUseMicEventBroadcast, smsUseMicFilter);

                                mIsRegister = true;
                            } catch (Exception e) {
                                DYLog.e("registerReceivers exception" + e);
                                mIsRegister = false;
                            }
                        }
                    }
                }
            });
        }

        // Queued after the registration task, so the handler runs it second and sees mIsRegister
        // already set.
        sendBroadcast();
    }

    /**
     * 删除抛掷信令
     */
    public synchronized void unregisterReceivers() {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (contextWeakReference != null) {
                        Context context = contextWeakReference.get();
                        if (context != null) {
                            DYLog.e("unregisterReceivers : mIsRegister=" + mIsRegister);
                            if (mIsRegister) {
                                try {
                                    if (mGMEResponseBroadcast != null) {
                                        context.unregisterReceiver(mGMEResponseBroadcast);
                                        // Nulling each field makes a repeated unregister skip that
                                        // receiver instead of unregistering it twice, which
                                        // Android rejects with an exception.
                                        mGMEResponseBroadcast = null;
                                    }

                                    if (mGMEUseMicEventBroadcast != null) {
                                        context.unregisterReceiver(mGMEUseMicEventBroadcast);
                                        mGMEUseMicEventBroadcast = null;
                                    }
                                } catch (Exception e) {
                                    DYLog.e("unregisterReceivers exception = " + e);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 系统后台程序给予 应用的Gme服务器初始化结果
     */
    public class GMEResponseBroadcast extends BroadcastReceiver {
        /**
         * Runs on the main thread, because the receiver was registered without a handler; it
         * reports a ready service with its socket port and audio format.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the delivery to the analytics auto-tracking helper before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            boolean gmeRecording = intent.getBooleanExtra("gme_recording", false);
            boolean gmeServerSocketReady = intent.getBooleanExtra("gme_server_socket_ready", false);

            // Missing extras read as false, so an empty reply only logs and never reaches the
            // callback.
            if (gmeRecording && gmeServerSocketReady) {
                // A missing port reads as -1 and missing format values as 0; they are passed on
                // unchecked.
                int gmeServerPort = intent.getIntExtra("gme_server_port", -1);
                int gmeAudioSampleRate = intent.getIntExtra("gme_audio_sample_rate", 0);
                int gmeAudioChannel = intent.getIntExtra("gme_audio_channel", 0);
                int gmeAudioBit = intent.getIntExtra("gme_audio_bit", 0);

                GMEConfiguration gmeConfiguration = new GMEConfiguration();
                gmeConfiguration.gmeRecording = gmeRecording;
                gmeConfiguration.gmeServerSocketReady = gmeServerSocketReady;
                gmeConfiguration.gmeServerPort = gmeServerPort;
                gmeConfiguration.gmeAudioSampleRate = gmeAudioSampleRate;
                gmeConfiguration.gmeAudioChannel = gmeAudioChannel;
                gmeConfiguration.gmeAudioBit = gmeAudioBit;

                if (callback != null) {
                    callback.eventGMEMicState(true, gmeConfiguration);
                }

                DYLog.d("GMEResponseBroadcast onReceive = " + gmeConfiguration.toString());

            } else {
                DYLog.d("GMEResponseBroadcast onReceive = " + "gmeRecording=" + gmeRecording + ", gmeServerSocketReady=" + gmeServerSocketReady);
            }

        }
    }

    /**
     * 麦克风使用事件
     */
    public class GMEUseMicEventBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A missing extra reads as false and is handled as the mic being released.
            boolean isGMEUseMicEnable = intent.getBooleanExtra("gme_mic_use_event", false);
            if (isGMEUseMicEnable) {
                sendBroadcast();
            } else {
                if (callback != null) {
                    // Release is reported with a null configuration, so callers must not read it
                    // when use is false.
                    callback.eventGMEMicState(false, null);
                }
            }

            DYLog.d("GMEUseMicEventBroadcast onReceive isGMEUseMicEnable = " + isGMEUseMicEnable);
        }
    }

    /**
     * Called with use=true and a filled configuration from the reply receiver, or use=false and
     * null from the mic-event receiver, in both cases on the main thread.
     */
    public interface GMEBroadcastCallback {
        void eventGMEMicState(boolean use, GMEConfiguration gmeConfiguration);
    }
}
