/*
 * Sends playback telemetry for a live stream through SensorsManager: one event for playback errors
 * and buffer events of two kinds, long stalls and high-frequency stalls. onCreate fetches
 * VideoBuffer thresholds from HttpMethods; until they arrive, the code uses defaults of 10 s, 300
 * s, 300 s and 3. onPrepared samples download speed every 10 seconds into a SizedQueue of size 6,
 * whose list goes with each buffer event. onInfo drives both checks: BUFFERING_START arms a
 * delayed long-stall report and, if none is running, a watcher that counts later starts through
 * registered CallBacks. Most fields come from the delegate PlayerReportCallback when set,
 * otherwise from the PlayerVideoView. onDestroy disposes every subscription.
 */
package tv.douyu.control.sensors.player;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.pelvolix.videoplayer.media.IjkBaseMedia;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.douyu.misc.util.SizedQueue;
import tv.douyu.model.bean.VideoBuffer;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.view.view.player.PlayerVideoView;
import tv.qie.com.system.cpu.SystemInfo;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static tv.douyu.control.sensors.player.Constants.*;

public class PlayerReport implements PlayerReportCallback {

    //播放打点打点时间
    private long lastCartonTime = 0L;
    //最后一次播放的开始时间
    private long lastStartTime = 0L;
    /**
     * Pending long-stall check from the latest BUFFERING_START; BUFFERING_END or the next start
     * disposes it, so that stall is not reported.
     */
    private Disposable longCartonDisposable;
    /**
     * While this is not disposed, more BUFFERING_START events only feed the watcher's counter
     * instead of opening a new window.
     */
    private Disposable highCartonDisposable;
    private Disposable errorDisposable;
    private Disposable speedDisposable;
    private Disposable brokenTimeDisposable;
    //打点判断对象
    private VideoBuffer buffer;
    //每10秒缓冲进度容器
    private SizedQueue<Long> speedSamples = new SizedQueue<>(6);
    /**
     * When null, a delegate must be set with setPlayerReportCallback, because most getters read
     * videoView.roomBean whenever no delegate is set.
     */
    private PlayerVideoView videoView;
    private PlayerReportCallback delegate;
    //回调
    private List<CallBack> callBacks = new ArrayList<>();

    public PlayerReport(PlayerVideoView videoView) {
        this.videoView = videoView;
    }

    public PlayerReport() {
    }

    /**
     * buffer is assigned on the main thread; on failure it stays null, and every threshold falls
     * back to its default.
     */
    public void onCreate() {
        brokenTimeDisposable = HttpMethods.getInstance().videoBrokenTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buffer -> this.buffer = buffer, RxUtil.OnErrorLogger);
    }

    /**
     * CallBackImpl entries added by awaitCallBackCount later unregister themselves through the
     * iterator that onInfo passes in.
     */
    void addCallBack(CallBack callBack) {
        callBacks.add(callBack);
    }

    void removeCallBack(CallBack callBack) {
        callBacks.remove(callBack);
    }

    void clearCallBacks() {
        callBacks.clear();
    }

    public void setPlayerReportCallback(PlayerReportCallback callback) {
        delegate = callback;
    }

    public void onPrepared() {
        // The earlier sampler is disposed so that a second prepare does not leave two intervals
        // pushing into the same queue.
        if (speedDisposable != null && !speedDisposable.isDisposed()) {
            speedDisposable.dispose();
        }
        // Each sample is speed / 8 * 1024 with integer division, for example 800 becomes 100 *
        // 1024 = 102400, while 7 becomes 0.
        speedDisposable = RxUtil.interval(10, TimeUnit.SECONDS)      //每隔10秒获取一次下载速度
                .subscribe(aLong -> speedSamples.push((videoView != null ? videoView.getSpeed() : netSpeed()) / 8L * 1024L), RxUtil.OnErrorLogger);     //将第10秒的下载速度放入集合来
        // Start of playing time; the next BUFFERING_START measures its stall duration from here.
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * 播放失败，上报直播异常
     */
    public void onVideoError(int errorCode, int errorExtra) {
        // Disposing a still-running report leaves at most one error event in flight; it is built
        // on the io thread because it reads CPU and memory figures.
        if (errorDisposable != null && !errorDisposable.isDisposed()) {
            errorDisposable.dispose();
        }
        errorDisposable = Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            new SensorsManager.SensorsHelper()
                    .put(ROOM_ID, roomId())
                    .put(OPEN_DURATION, firstLoadedTime())
                    .put(ONLINE_NUM, onLineNumber())
                    .put(JUMP_IP, jumpIp())
                    .put(STREAMING_ID, streamingId())
                    .put(RTMP_DOMAIN, rtmpDomain())
                    .put(FLASH_ERROR_CODE, errorCode)
                    .put(NET_SPEED, String.valueOf(netSpeed()))
                    .put(CPU_USAGE, SystemInfo.getInstance().cpuUsage())
                    .put(FREE_MEMORY, SystemInfo.getInstance().availMem())
                    .track(EVENT_LIVE_ERROR);
            // The consumer ignores this value; only errors are logged.
            emitter.onSuccess(TRUE);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {

                }, RxUtil.OnErrorLogger);
    }

    public void onInfo(String streamingId, int what, int extra) {
        // Callbacks see the event first and get the live iterator, so one can remove itself
        // mid-walk without a ConcurrentModificationException.
        Iterator<CallBack> iterator = callBacks.iterator();
        while (iterator.hasNext()) {
            CallBack callBack = iterator.next();
            if (callBack != null) {
                callBack.onInfo(what, extra, iterator);
            }
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Time played since prepare or the last BUFFERING_END, sent as EVENT_DURATION in
                // seconds: lastStartTime 10000 and now 25500 give 15500 ms, reported as 15.
                long brokenTime = System.currentTimeMillis() - lastStartTime;
                if (longCartonDisposable != null && !longCartonDisposable.isDisposed()) {
                    longCartonDisposable.dispose();
                    longCartonDisposable = null;
                }
                // Reports only if buffering lasts longMeter seconds, because BUFFERING_END
                // disposes this timer first. Only a value that was reported resets lastCartonTime.
                longCartonDisposable = checkBufferAfterDelay(buffer, brokenTime, buffer != null ? buffer.getSingleTime() : 10L
                        , lastCartonTime
                        , buffer != null ? buffer.getLangTime() : 300L, streamingId, speedSamples.list())
                        .subscribe(aLong -> {
                            if (aLong) {
                                lastCartonTime = System.currentTimeMillis();
                            }
                        }, RxUtil.OnErrorLogger);
                // A watcher is already counting; the callback loop above has counted this start,
                // so nothing new is armed and the method returns.
                if (highCartonDisposable != null && !highCartonDisposable.isDisposed()) {
                    return;
                }

                // The callback registers only after the loop above, so this start is not counted:
                // with defaults, three further starts within 300 seconds raise a report.
                highCartonDisposable = checkHighFrequencyCarton(buffer, brokenTime, buffer != null ? buffer.getHighFrequency() : 300L,
                        buffer != null ? buffer.getContinuousFrequency() : 3L, this, streamingId, speedSamples.list())
                        .subscribe(aBoolean -> {
                            // The first result, true or false, ends the window, so the next
                            // BUFFERING_START can open a new one.
                            if (highCartonDisposable != null && !highCartonDisposable.isDisposed()) {
                                highCartonDisposable.dispose();
                            }
                        }, RxUtil.OnErrorLogger);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // The next stall's duration counts from recovery, not from prepare.
                lastStartTime = System.currentTimeMillis();
                if (longCartonDisposable != null && !longCartonDisposable.isDisposed()) {
                    longCartonDisposable.dispose();
                    longCartonDisposable = null;
                }
                break;
            default:

        }
    }

    public void onDestroy() {
        // Callbacks go first so a pending watcher cannot count or emit after teardown.
        clearCallBacks();
        if (speedDisposable != null && !speedDisposable.isDisposed()) {
            speedDisposable.dispose();
            speedDisposable = null;
        }

        if (brokenTimeDisposable != null && !brokenTimeDisposable.isDisposed()) {
            brokenTimeDisposable.dispose();
            brokenTimeDisposable = null;
        }
        if (errorDisposable != null && !errorDisposable.isDisposed()) {
            errorDisposable.dispose();
        }
        if (longCartonDisposable != null && !longCartonDisposable.isDisposed()) {
            longCartonDisposable.dispose();
        }
        if (highCartonDisposable != null && !highCartonDisposable.isDisposed()) {
            highCartonDisposable.dispose();
        }
    }

    @SuppressWarnings("WeakerAccess")
    static class CallBackImpl implements CallBack {
        private final long threshold;
        private ObservableEmitter<Boolean> emitter;
        private int count;
        private PlayerReport report;

        CallBackImpl(ObservableEmitter<Boolean> emitter, PlayerReport report, long threshold) {
            this.emitter = emitter;
            this.report = report;
            this.threshold = threshold;
        }

        @Override
        public void onInfo(int what, int extra, Iterator iterator) {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                count++;
                if (count >= threshold) {
                    iterator.remove();
                    emitter.onNext(TRUE);
                    emitter.onComplete();
                }

            }
        }
    }

    /**
     * iterator is the one walking callBacks, so calling remove() on it unregisters the current
     * callback.
     */
    interface CallBack {
        void onInfo(int what, int extra, Iterator iterator);
    }

    @SuppressWarnings("unchecked")
    static Observable<Boolean> awaitCallBackCount(long threshold, PlayerReport report) {
        return Observable.create(emitter -> report.addCallBack(new CallBackImpl(emitter, report, threshold)));
    }

    /**
     * 长卡顿后上报打点 如果延时长度内依然卡顿则上报
     */
    @SuppressWarnings("SameParameterValue")
    Observable<Boolean> checkBufferAfterDelay(VideoBuffer buffer, final long eventDuration,
                                              final long longMeter, final long interval
            , long longFrequency, String streamingId, LinkedList<Long> samples) {
        // Waits longMeter seconds and then runs reportLongCarton; disposing before then, which
        // BUFFERING_END does, skips the report.
        return Observable.timer(longMeter, TimeUnit.SECONDS)
                .flatMap(aLong -> reportLongCarton(buffer, eventDuration, longMeter
                        , interval, longFrequency, streamingId, samples))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("SameParameterValue")
    private ObservableSource<Boolean> reportLongCarton(final VideoBuffer buffer, final long eventDuration, final long longMeter
            , final long interval, final long longFrequency, String streamingId, LinkedList<Long> samples) {
        return Observable.create(emitter -> {
            //判断卡顿时间间隔是否大于设置的间隔时间，避免频繁打点。
            long currentTimeMillis = System.currentTimeMillis();
            final long playSpace;
            if (interval == 0) {//卡顿间隔为0，第一次打点，直接取长卡顿频率
                playSpace = longFrequency;
            } else {//间隔不为0的时候，相减后单位变为秒
                // Example: last report at 1000000 ms and now 1200000 ms gives 200 s, below a 300 s
                // gap, so no event is sent and false is emitted.
                playSpace = (currentTimeMillis - interval) / 1000L;
            }
            Timber.d("report10Buffer----> %s", "" + playSpace);
            if (playSpace >= longFrequency) {
                SensorsManager.SensorsHelper helper = new SensorsManager.SensorsHelper()
                        .put(ROOM_ID, roomId())
                        .put(BUFFER_TYPE, "长时卡顿")
                        .put(OPEN_DURATION, firstLoadedTime())
                        .put(EVENT_DURATION, eventDuration / 1000L)
                        .put(ONLINE_NUM, onLineNumber())
                        .put(JUMP_IP, jumpIp())
                        .put(STREAMING_ID, streamingId)
                        .put(RTMP_DOMAIN, rtmpDomain())
                        .put(BPS, bps())
                        .put(FRAME_RATE, frameRate())
                        .put(RESOLUTION, resolution())
                        .put(NET_SPEED, String.valueOf(netSpeed() / 8L * 1024L))
                        .put(CPU_USAGE, SystemInfo.getInstance().cpuUsage())
                        .put(FREE_MEMORY, SystemInfo.getInstance().availMem())
                        .put(LONG_METER, longMeter)
                        .put(LONG_FREQUENCY, longFrequency)
                        .put(HIGH_METER, buffer != null ? buffer.getContinuousFrequency() : 3L)
                        .put(HIGH_FREQUENCY, buffer != null ? buffer.getHighFrequency() : 300L);
                // Speed samples from the list taken when the stall began are added as numbered
                // fields starting at 1, in list order.
                if (samples != null && samples.size() > 0) {
                    for (int i = 0; i < samples.size(); i++) {
                        helper.put(String.format(Locale.ENGLISH, NET_SPEED_TEMPLATE, i + 1), samples.get(i));
                    }
                }
                helper.track(EVENT_BUFFER);
                //走到这说明能上报了 是true
                emitter.onNext(TRUE);
            } else {
                //走到这里说明时间没有大于参数
                emitter.onNext(FALSE);
            }
            emitter.onComplete();
        });
    }

    /**
     * Closes a high-frequency window: with defaults, false arrives 300 seconds after the window
     * opens.
     */
    private Observable<Boolean> emitFalseAfter(long seconds) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .flatMap(aLong -> Observable.just(Boolean.FALSE));
    }

    /**
     * 高频卡顿打点
     */
    Observable<Boolean> checkHighFrequencyCarton(VideoBuffer buffer, final long eventDuration,
                                                 final long highMeter,
                                                 final long highFrequency,
                                                 final PlayerReport report1, String streamingId, LinkedList<Long> samples) {
        // merge passes on whichever comes first, the timeout's false or the counter's true; only
        // true leads to a report.
        return Observable.merge(emitFalseAfter(highMeter), awaitCallBackCount(highFrequency, report1))
                //highFrequency 连续卡顿次数
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) flag -> {
                    Timber.d("highFrequencyCarton----> %s", "" + flag);
                    if (flag == FALSE) {
                        return Observable.just(FALSE);
                    }
                    // Arguments go in swapped relative to the parameter names, so HIGH_METER
                    // carries the stall count and HIGH_FREQUENCY the window seconds, matching
                    // those fields in reportLongCarton.
                    return reportHighCarton(buffer, eventDuration, highFrequency, highMeter
                            , streamingId, samples);
                });
    }

    @SuppressWarnings("SameParameterValue")
    private Observable<Boolean> reportHighCarton(VideoBuffer buffer, final long eventDuration,
                                                 final long highMeter,
                                                 final long highFrequency,
                                                 String streamingId,
                                                 LinkedList<Long> samples) {
        // Always tracks and emits true; EVENT_DURATION is the playing time before the stall that
        // opened the window, not the last one.
        return Observable.create(emitter -> {
            SensorsManager.SensorsHelper helper = new SensorsManager.SensorsHelper()
                    .put(ROOM_ID, roomId())
                    .put(BUFFER_TYPE, "高频卡顿")
                    .put(OPEN_DURATION, firstLoadedTime())
                    .put(EVENT_DURATION, eventDuration / 1000L)
                    .put(ONLINE_NUM, onLineNumber())
                    .put(JUMP_IP, jumpIp())
                    .put(STREAMING_ID, streamingId)
                    .put(RTMP_DOMAIN, rtmpDomain())
                    .put(BPS, bps())
                    .put(FRAME_RATE, frameRate())
                    .put(RESOLUTION, resolution())
                    .put(NET_SPEED, String.valueOf(netSpeed() / 8L * 1024L))
                    .put(CPU_USAGE, SystemInfo.getInstance().cpuUsage())
                    .put(FREE_MEMORY, SystemInfo.getInstance().availMem())
                    .put(LONG_METER, buffer != null ? buffer.getSingleTime() : 10L)
                    .put(LONG_FREQUENCY, buffer != null ? buffer.getLangTime() : 300L)
                    .put(HIGH_METER, highMeter)
                    .put(HIGH_FREQUENCY, highFrequency);
            if (samples != null && samples.size() > 0) {
                for (int i = 0; i < samples.size(); i++) {
                    helper.put(String.format(Locale.ENGLISH, NET_SPEED_TEMPLATE, i + 1), samples.get(i));
                }
            }
            helper.track(EVENT_BUFFER);
            emitter.onNext(TRUE);
            emitter.onComplete();
        });
    }

    /**
     * Reads the view first and the delegate only when the view or its roomBean is missing; null if
     * neither exists.
     */
    @Override
    public String roomId() {
        if (videoView != null && videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else if (this.delegate != null) {
            return this.delegate.roomId();
        } else {
            return null;
        }
    }

    @Override
    public String onLineNumber() {
        // The delegate wins over the view here and in the getters below, except firstLoadedTime.
        if (this.delegate != null) {
            return this.delegate.onLineNumber();
        }
        if (videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public String jumpIp() {
        if (this.delegate != null) {
            return this.delegate.jumpIp();
        }
        if (videoView.roomBean != null) {
            // rip, streamingId and host are static fields of IjkBaseMedia, so they hold whatever
            // the media layer last stored, whichever view is playing.
            return IjkBaseMedia.rip;
        } else {
            return null;
        }
    }

    @Override
    public String streamingId() {
        if (this.delegate != null) {
            return this.delegate.streamingId();
        }
        if (videoView.roomBean != null) {
            return IjkBaseMedia.streamingId;
        } else {
            return null;
        }
    }

    @Override
    public String rtmpDomain() {
        if (this.delegate != null) {
            return this.delegate.rtmpDomain();
        }
        if (videoView.roomBean != null) {
            return IjkBaseMedia.host;
        } else {
            return null;
        }
    }

    @Override
    public String flashErrorCode() {
        if (this.delegate != null) {
            return this.delegate.flashErrorCode();
        }
        if (videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public long netSpeed() {
        if (this.delegate != null) {
            return this.delegate.netSpeed();
        }
        if (videoView.roomBean != null) {
            // Integer division: 2500 gives 2. The error event sends this value as is, while buffer
            // events send value / 8 * 1024, so 16 becomes 2048.
            return videoView.getSpeed() / 1000L;
        } else {
            return 0;
        }
    }

    @Override
    public String bps() {
        if (this.delegate != null) {
            return this.delegate.bps();
        }
        if (videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public String frameRate() {
        if (this.delegate != null) {
            return this.delegate.frameRate();
        }
        if (videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public String resolution() {
        if (this.delegate != null) {
            return this.delegate.resolution();
        }
        if (videoView.roomBean != null) {
            return videoView.roomBean.getId();
        } else {
            return null;
        }
    }

    @Override
    public long firstLoadedTime() {
        // Like roomId, the view goes before the delegate; 0 when neither is available.
        if (videoView != null && videoView.roomBean != null) {
            return videoView.mFirstLoadedTime;
        } else {
            if (this.delegate != null) {
                return this.delegate.firstLoadedTime();
            }
            return 0L;
        }
    }


}
