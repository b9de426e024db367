/*
 * Holds the shared success and failure status codes that controller results are compared against,
 * and the tag used for log output.
 */
package com.dy.dlnakit;

/**
 * <p>DLNA投屏控制的入口类，内部使用单例设计模式。</p>
 * <br/>
 * <p>内部属性解释：</p>
 * <ul>
 * <li>mDMC：真实处理操作的管理类{@link DigitalMediaController}</li>
 * <li>onMRActionResponseListener：{@link DigitalMediaController.OnMRActionResponseListener}的实现类，接收{@link DigitalMediaController}
 * 执行各个操作的回调结果通知，转由Delegate服务
 * </li>
 * </ul>
 */
public class DYDlnaKit {

    /**
     * 引用的{@link DigitalMediaController}实例
     */
    private DigitalMediaController mDMC;

    /**
     * <p>
     * {@link DigitalMediaController.OnMRActionResponseListener}的内部实现类。
     * 当{@link #mDMC}执行对应操作时的结果回调通知，交给delegate服务
     * </p>
     */
    public DigitalMediaController.OnMRActionResponseListener onMRActionResponseListener =
            new DigitalMediaController.OnMRActionResponseListener() {

                // Passes the failing action's name straight through to the delegate; unlike the
                // other action relays, it writes no log line first.
                @Override
                public void onError(String actionName) {
                    //Call @Delegate to tell caller
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onError(actionName);
                    }
                }

                // The action-response delegate methods take no arguments, so the duration value
                // and the result flag stay inside this relay. The delegate learns only that the
                // query answered.
                @Override
                public void onGetDuration(boolean result, int duration) {
                    DyDlnaLog.infoLog("ActionResponse onSetVolume result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onGetDuration();
                    }
                }

                @Override
                public void onGetMute(boolean result, boolean state) {
                    DyDlnaLog.infoLog("ActionResponse onGetMute result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onGetMute();
                    }
                }

                // Same relay shape as the other getters: the position value is dropped, and only
                // the result flag reaches the log.
                @Override
                public void onGetPosition(boolean result, int position) {
                    DyDlnaLog.infoLog("ActionResponse onGetPosition result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onGetPosition();
                    }
                }

                @Override
                public void onGetVolume(boolean result, int volume) {
                    DyDlnaLog.infoLog("ActionResponse onSetVolume result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onGetVolume();
                    }
                }

                // Acknowledgements for open, pause, play and seek are relayed the same way. The
                // success flag is logged, and the delegate is told only which action responded.
                @Override
                public void onOpen(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onOpen result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onOpen();
                    }
                }

                @Override
                public void onPause(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onPause result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onPause();
                    }
                }

                @Override
                public void onPlay(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onPlay result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onPlay();
                    }
                }

                @Override
                public void onSeek(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onStop result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onSeek();
                    }
                }

                // Replies to the enableMute() and disableMute() commands come back through here,
                // because those methods ignore the controller's return value.
                @Override
                public void onSetMute(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onSetMute result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onSetMute();
                    }
                }

                @Override
                public void onSetVolume(boolean result) {
                    DyDlnaLog.infoLog("onSetVolume result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onSetVolume();
                    }
                }

                // disconnect() sends the only stop command this class issues, so its
                // acknowledgement reaches the delegate through this relay.
                @Override
                public void onStop(boolean result) {
                    DyDlnaLog.infoLog("ActionResponse onStop result=" + result + ", delegate=" + mActionResponseDelegate);
                    if (mActionResponseDelegate != null) {
                        mActionResponseDelegate.onStop();
                    }
                }
            };

    /**
     * <p>
     * {@link DigitalMediaController.OnDeviceChangeListener}的内部实现类。
     * 当{@link #mDMC}有设备的插拔事件时，交给delegate处理
     * </p>
     */
    private final DigitalMediaController.OnDeviceChangeListener mDeviceChangeListener =
            new DigitalMediaController.OnDeviceChangeListener() {

                // A null device is dropped before logging, because the log line calls getUUID()
                // and getName() on it; such an event never reaches the delegate.
                @Override
                public void onDeviceAdded(Device device) {
                    if (device != null) {
                        DyDlnaLog.infoLog("onDeviceAdded delegate=" + mDeviceChangeDelegate + ", uuid=" + device.getUUID() + ", name=" + device.getName());
                        if (mDeviceChangeDelegate != null) {
                            mDeviceChangeDelegate.onDeviceAdded(device);
                        }
                    }
                }

                // Only the UUID is logged on removal. The delegate's method is onDeviceRemove,
                // which is not the listener's name, so keep both in step when renaming.
                @Override
                public void onDeviceRemoved(Device device) {
                    if (device != null) {
                        DyDlnaLog.infoLog("onDeviceRemoved delegate=" + mDeviceChangeDelegate + ", uuid=" + device.getUUID());
                        if (mDeviceChangeDelegate != null) {
                            mDeviceChangeDelegate.onDeviceRemove(device);
                        }
                    }
                }
            };

    /**
     * <p>
     * {@link DigitalMediaController.OnMRStateVariablesChangedListener}的内部实现类。
     * 当{@link #mDMC}设备的播放状态有改变时，交给delegate处理
     * </p>
     */
    private final DigitalMediaController.OnMRStateVariablesChangedListener mStateVariablesChangedListener =
            new DigitalMediaController.OnMRStateVariablesChangedListener() {

                // Unlike the action responses, state changes are forwarded with their values
                // intact; the URI string is also written to the log verbatim.
                @Override
                public void onAVTransportURI(String uri) {
                    DyDlnaLog.infoLog("StateVariablesChanged onAVTransportURI URL=" + uri + ", delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onAVTransportURI(uri);
                    }
                }

                // The full metadata string goes into the log, so long payloads produce long log
                // lines.
                @Override
                public void onAVTransportURIMetadata(String metadata) {
                    DyDlnaLog.infoLog("StateVariablesChanged onAVTransportURIMetadata metaData=" + metadata + ", delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onAVTransportURIMetadata(metadata);
                    }
                }

                // The new duration is passed to the delegate but, unlike the URI relays, is not
                // written to the log.
                @Override
                public void onDurationChange(int duration) {
                    DyDlnaLog.infoLog("StateVariablesChanged onDurationChange delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onDurationChange(duration);
                    }
                }

                @Override
                public void onMuteChange(boolean mute) {
                    DyDlnaLog.infoLog("StateVariablesChanged onMuteChange delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onMuteChange(mute);
                    }
                }

                // Transport-state events such as pause, play and stop carry no values and only
                // signal the new state.
                @Override
                public void onPause() {
                    DyDlnaLog.infoLog("StateVariablesChanged onPause delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onPause();
                    }
                }

                @Override
                public void onPlay() {
                    DyDlnaLog.infoLog("StateVariablesChanged onPlay delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onPlay();
                    }
                }

                // Position updates are forwarded unchanged; the log line records only that one
                // arrived, not the position itself.
                @Override
                public void onPositionChange(int position) {
                    DyDlnaLog.infoLog("StateVariablesChanged onPositionChange delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onPositionChange(position);
                    }
                }

                @Override
                public void onStop() {
                    DyDlnaLog.infoLog("StateVariablesChanged onStop delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onStop();
                    }
                }

                @Override
                public void onVolumeChange(int volume) {
                    DyDlnaLog.infoLog("StateVariablesChanged onVolumeChange delegate=" + mStateVariablesChangedDelegate);
                    if (mStateVariablesChangedDelegate != null) {
                        mStateVariablesChangedDelegate.onVolumeChange(volume);
                    }
                }
            };

    /**
     * Relays search results with their error code and message. dlnaKitCallBackMsg must be
     * non-null, since toString() is called on it before the delegate check.
     */
    private final DigitalMediaController.OnDlnaKitCallBackListener mDlnaKitCallBackListener =
            new DigitalMediaController.OnDlnaKitCallBackListener() {
                @Override
                public void onSearchCallBack(int errCode, DlnaKitCallBackMsg dlnaKitCallBackMsg) {
                    DyDlnaLog.infoLog("DlnaKitCallBack ec=" + errCode + ", DlnaKitCallBackMsg=" + dlnaKitCallBackMsg.toString());
                    if (mDlnaKitCallBackDelegate != null) {
                        mDlnaKitCallBackDelegate.onSearchCallBack(errCode, dlnaKitCallBackMsg);
                    }
                }
            };

    /**
     * 单例模式，保证{@link #mDMC}只有一个
     *
     * @return {@link DYDlnaKit}
     */
    public static DYDlnaKit getInstance() {
        // Holder idiom: the JVM creates mInstance when DYDlnaKitHolder is first initialized, and
        // class initialization guarantees one instance even when first calls run concurrently.
        return DYDlnaKitHolder.mInstance;
    }

    /**
     * 与单例模式相关
     *
     * @see #getInstance()
     */
    public static class DYDlnaKitHolder {
        /**
         * Creating the kit does not create a controller; mDMC stays null until initialize() is
         * called.
         */
        public static final DYDlnaKit mInstance = new DYDlnaKit();

        private DYDlnaKitHolder() {
        }
    }

    /**
     * 初始化{@link #mDMC}，设置{@link DigitalMediaController.OnDeviceChangeListener}、
     * {@link DigitalMediaController.OnMRActionResponseListener}、
     * {@link DigitalMediaController.OnMRStateVariablesChangedListener}、
     * {@link DigitalMediaController.OnDlnaKitCallBackListener}各监听的内部实现类
     */
    public synchronized void initialize() {
        DyDlnaLog.infoLog("initialize");
        // Re-initializing releases the previous controller first, so calling initialize() twice
        // still leaves only one live controller.
        if (mDMC != null) {
            mDMC.release();
        }
        // A fresh controller is built each time, but the relay listeners are the same long-lived
        // objects. Delegates set before or after initialize() therefore keep receiving events.
        mDMC = new DigitalMediaController();
        mDMC.setOnDeviceChangeListener(mDeviceChangeListener);
        mDMC.setOnMRActionResponseListener(onMRActionResponseListener);
        mDMC.setOnMRStateVariablesChangedListener(mStateVariablesChangedListener);
        mDMC.setOnDlnaKitCallBackListener(mDlnaKitCallBackListener);
    }

    /**
     * 开始运行{@link #mDMC}
     */
    public synchronized void startMediaController() {
        // This is a logged no-op when initialize() has not run or release() has cleared mDMC. A
        // non-success code from start() is logged, not returned.
        DyDlnaLog.infoLog("startMediaController : " + mDMC);
        if (mDMC != null) {
            int ec = mDMC.start();
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("startMediaController : " + ec);
            }
        }
    }

    /**
     * 停止运行{@link #mDMC}
     */
    public synchronized void stopMediaController() {
        DyDlnaLog.infoLog("stopMediaController : " + mDMC);
        // Unlike release(), stopping keeps mDMC set, so later command calls still reach the same
        // controller instance.
        if (mDMC != null) {
            int ec = mDMC.stop();
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("stopMediaController : " + ec);
            }
        }
    }

    /**
     * Asks the controller to stop searching while leaving mDMC in place. A non-success result is
     * only logged.
     */
    public synchronized void stopSearch() {
        DyDlnaLog.infoLog("stopSearch : " + mDMC);
        if (mDMC != null) {
            int ec = mDMC.stopSearch();
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("stopMediaController : " + ec);
            }
        }
    }

    /**
     * 通知{@link #mDMC}连接到新的设备
     *
     * @param device 被连接的设备
     */
    public synchronized void connect(Device device) {
        DyDlnaLog.infoLog("connect : " + (device != null ? device.getUUID() : "null") + ", dmc=" + mDMC);
        // Only the device's UUID is handed to the controller. A null device or a missing
        // controller makes this call a logged no-op.
        if (mDMC != null && device != null) {
            mDMC.setDMR(device.getUUID());
        }
    }

    /**
     * 通知{@link #mDMC}与当前连接的设备断开连接
     */
    public synchronized void disconnect() {
        DyDlnaLog.infoLog("disconnect dmc=" + mDMC);
        // Disconnecting only sends a stop command; nothing here resets the renderer chosen in
        // connect().
        if (mDMC != null) {
            mDMC.cmdStop();
        }
    }

    /**
     * 开始播放资源，通知{@link #mDMC}要播放的资源
     *
     * @param uri 待播放的资源
     */
    public synchronized void open(String uri) {
        DyDlnaLog.infoLog("open url:" + uri + ", dmc=" + mDMC);
        if (mDMC != null) {
            // The second argument is a fixed string passed with every open. uri is forwarded
            // without any check, including when it is null.
            int ec = mDMC.cmdOpen(uri, "acme_");
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("open : " + ec);
            }
        }
    }

    /**
     * 通知{@link #mDMC}开始播放
     */
    public synchronized void play() {
        DyDlnaLog.infoLog("play dmc=" + mDMC);
        if (mDMC != null) {
            // The outcome of play also arrives later through the onPlay relay; the return code
            // here is only logged.
            int ec = mDMC.cmdPlay();
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("play : " + ec);
            }
        }
    }

    /**
     * 通知{@link #mDMC}暂停播放
     */
    public synchronized void pause() {
        DyDlnaLog.infoLog("pause dmc=" + mDMC);
        if (mDMC != null) {
            int ec = mDMC.cmdPause();
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("pause : " + ec);
            }
        }
    }

    /**
     * 通知{@link #mDMC}跳转到{@code position}对应的播放位置
     *
     * @param position 播放位置
     */
    public synchronized void seek(int position) {
        DyDlnaLog.infoLog("seek dmc=" + mDMC);
        if (mDMC != null) {
            // position is forwarded without range checking, and the seek result arrives through
            // the onSeek relay.
            int ec = mDMC.cmdSeek(position);
            if (ec != Constants.NPT_SUCCESS) {
                DyDlnaLog.errorLog("seek : " + ec);
            }
        }
    }

    /**
     * 通知{@link #mDMC}开启静音
     */
    public synchronized void enableMute() {
        DyDlnaLog.infoLog("enableMute dmc=" + mDMC);
        if (mDMC != null) {
            // Unlike open, play, pause and seek, the mute commands discard the controller's return
            // value, so a failure shows up only via onSetMute or onError.
            mDMC.cmdSetMute(true);
        }
    }

    /**
     * 通知{@link #mDMC}关闭静音
     */
    public synchronized void disableMute() {
        DyDlnaLog.infoLog("disableMute dmc=" + mDMC);
        if (mDMC != null) {
            mDMC.cmdSetMute(false);
        }
    }

    /**
     * 获取资源的播放时长
     */
    public synchronized void getDuration() {
        DyDlnaLog.infoLog("getDuration dmc=" + mDMC);
        if (mDMC != null) {
            // Void by design: any reply to this query comes back through the onGetDuration relay,
            // and that relay passes no duration to the delegate.
            mDMC.getDuration();
        }
    }

    /**
     * setter
     *
     * @param delegate 设备改变delegate
     * @see DYDlnaKit#mDeviceChangeDelegate
     */
    public synchronized void setDeviceChangeDelegate(OnDeviceChangeDelegate delegate) {
        DyDlnaLog.infoLog("setDeviceChangeDelegate delegate=" + delegate);
        // The relays read this field when each event fires, so swapping the delegate takes effect
        // on the next event. Setting null silences that category of event.
        this.mDeviceChangeDelegate = delegate;
    }

    /**
     * setter
     *
     * @param delegate 请求结果delegate
     * @see DYDlnaKit#mActionResponseDelegate
     */
    public synchronized void setActionResponseDelegate(OnActionResponseDelegate delegate) {
        // Unlike the other delegate setters, this one writes no log line.
        this.mActionResponseDelegate = delegate;
    }

    /**
     * setter
     *
     * @param delegate 状态变化delegate
     * @see DYDlnaKit#mStateVariablesChangedDelegate
     */
    public synchronized void setStateVariablesChangedDelegate(OnStateVariablesChangedDelegate delegate) {
        DyDlnaLog.infoLog("setStateVariablesChangedDelegate delegate=" + delegate);
        this.mStateVariablesChangedDelegate = delegate;
    }


    /**
     * setter
     *
     * @param delegate 投屏回调delegate
     * @see DYDlnaKit#mDlnaKitCallBackDelegate
     */
    public synchronized void setDlnaKitCallBackDelegate(OnDlnaKitCallBackDelegate delegate) {
        this.mDlnaKitCallBackDelegate = delegate;
    }

    /**
     * Log settings live in the DyDlnaLog singleton rather than on this kit, so they apply globally
     * and do not depend on initialize().
     */
    public synchronized void setLogDelegate(DyDlnaLog.OnLogDelegate delegate) {
        DyDlnaLog.infoLog("setLogDelegate delegate=" + delegate);
        DyDlnaLog.getInstance().setLogDelegate(delegate);
    }

    public synchronized void setLogDebugMode(boolean isDebug) {
        DyDlnaLog.getInstance().setDebugMode(isDebug);
    }

    /**
     * After release(), every command is a logged no-op until initialize() runs again. Delegate
     * fields are kept and resume receiving events once a new controller is built.
     */
    public synchronized void release() {
        DyDlnaLog.infoLog("release");
        if (mDMC != null) {
            mDMC.release();
            mDMC = null;
        }
    }

    /**
     * The constructor is private, so getInstance() is the only way to obtain the kit.
     */
    private DYDlnaKit() {
    }

    /**
     * 将{@link DigitalMediaController.OnDeviceChangeListener}收到的设备变化上报
     */
    private OnDeviceChangeDelegate mDeviceChangeDelegate;

    /**
     * 将{@link DigitalMediaController.OnMRActionResponseListener#onOpen(boolean)}
     * 等事件的结果上报
     */
    private OnActionResponseDelegate mActionResponseDelegate;

    /**
     * 将{@link DigitalMediaController.OnMRStateVariablesChangedListener#onMuteChange(boolean)}等状态的
     * 变更上报
     */
    private OnStateVariablesChangedDelegate mStateVariablesChangedDelegate;

    /**
     * 将投屏状态上报
     */
    private OnDlnaKitCallBackDelegate mDlnaKitCallBackDelegate;
}
