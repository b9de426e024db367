/*
 * Keeps a per-activity queue of room red packets, fed both by a danmu event and by a network
 * fetch, and runs a single countdown for the packet at the head of the queue. Listeners hear about
 * the queue size, the seconds left until the head can be claimed, changes in claim status, and
 * when the packet view should be shown or hidden. When a countdown ends, the head is removed and
 * the next packet's countdown starts. serverTime and cumulativeTime act as one shared timeline
 * across successive packets, and the list is guarded by synchronizing on itself.
 */
package com.tencent.tv.qie.redpacket;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean;
import com.tencent.tv.qie.redpacket.bean.RedpacketBean;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Held as a ViewModel, so every getInstance call with the same activity returns the same queue and
 * timer.
 */
public class RedpacketManager extends BaseViewModel {
    private List<OnCountDownListener> mOnCountDownListeners;
    private List<OnRedpacketDataChangeListener> mOnDataChangeListeners;
    private List<OnRedpacketVisableChangeListener> mOnRedpacketVisableChangeListeners;
    private CountDownTimer mCountDownTimer;
    private TimerTask mTimerTask;
    private boolean isInit;
    private LifecycleOwner mObservedOwner;
    private List<RoomRedPacketBean> mRoomRedPacketList;
    private RoomRedPacketBean mCurrentRedpacket;
    /**
     * Length of the claim window in seconds, taken as endTime minus startTime of the head packet;
     * each tick compares the remaining seconds against it.
     */
    private long receiveTime = 0;
    /**
     * Grows by one on every tick and is reset only by clearData and cancelTimer, so it keeps
     * counting across queued packets.
     */
    private long cumulativeTime = 0;//累计计时本地
    private boolean mCanReceive;
    /**
     * Taken from the head only when the queue goes from empty to non-empty, then reused as the
     * origin for every packet that follows.
     */
    private long serverTime;
    /**
     * Starts at -1 and then holds 0 while waiting or 1 once the packet is claimable, so status
     * listeners fire only when the value changes.
     */
    private int mCanReceiveTag = -1;
    private SimpleDateFormat simpleDateFormat;

    public RedpacketManager() {
        mRoomRedPacketList = new ArrayList<>();
        mOnDataChangeListeners = new ArrayList<>();
        mOnCountDownListeners = new ArrayList<>();
        mOnRedpacketVisableChangeListeners = new ArrayList<>();
    }

    public static RedpacketManager getInstance(Context context) {
        // The context must be a FragmentActivity and also a LifecycleOwner, or these casts throw.
        RedpacketManager redpacketManager = ViewModelProviders.of((FragmentActivity) context)
                .get(RedpacketManager.class);
        redpacketManager.initManager(context);
        return redpacketManager;
    }

    private void initManager(Context context) {
        // isInit keeps repeated getInstance calls from registering the danmu observer more than
        // once for the same lifecycle owner.
        if (isInit && mObservedOwner == context) {
            return;
        }


        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve("DANMU_EVENT_20035")
            public void onReceive(String key, @Nullable Object data) {
                switch (key) {
                    case "DANMU_EVENT_20035":
                        // Each event carries one packet, which is appended to the queue like a
                        // one-item batch.
                        RoomRedPacketBean roomRedPacketBean = (RoomRedPacketBean) data;
                        addRedpacket(roomRedPacketBean);
                        break;
                    default:
                }
            }
        });
        mObservedOwner = (LifecycleOwner) context;
        isInit = true;
    }

    private void addRedpacket(RoomRedPacketBean redpacket) {
        List<RoomRedPacketBean> tmpRedPackets = new ArrayList<>();
        tmpRedPackets.add(redpacket);
        setRedpacketDatas(tmpRedPackets);
    }

    public boolean canReceive() {
        return mCanReceive;
    }

    public void clearData() {
        // Locking on the list keeps this clear from interleaving with appends and removals made in
        // the other synchronized blocks.
        synchronized (mRoomRedPacketList) {
            mRoomRedPacketList.clear();
        }
        for (OnRedpacketVisableChangeListener listener : mOnRedpacketVisableChangeListeners) {
            listener.hideRedpacket();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        cumulativeTime = 0;
    }

    public RoomRedPacketBean getCurrentRedpacket() {
        return mCurrentRedpacket;
    }

    public String getCurrentRedpacketId() {
        // Throws if no countdown is running, since mCurrentRedpacket is null before the first
        // start and after cancelTimer.
        return mCurrentRedpacket.id;

    }

    public void getRedpacketInfo(String mRoomId) {
        QieNetClient2.getIns()
                .put("room_id", mRoomId)
                .GET("v1/user_packs", new QieEasyListener2<RedpacketBean>((FragmentActivity) QieActivityManager.getInstance().currentActivity()) {
                    @Override
                    public void onFailure(@NotNull QieResult<RedpacketBean> result) {
                        super.onFailure(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<RedpacketBean> result) {
                        RedpacketBean data = result.getData();
                        List<RoomRedPacketBean> list = data.redPacketList;
                        // A successful fetch appends to the queue rather than replacing it, so
                        // packets already queued from events are kept.
                        setRedpacketDatas(list);
                    }
                });
    }

    public void release() {
        // Only data and countdown listeners are dropped; visibility listeners stay registered.
        if (mOnDataChangeListeners != null) {
            mOnDataChangeListeners.clear();
        }

        if (mOnCountDownListeners != null) {
            mOnCountDownListeners.clear();
        }
        cancelTimer();
    }

    public void removeRedpack() {
        synchronized (mRoomRedPacketList) {
            if (!mRoomRedPacketList.isEmpty()) {
                // The head is the packet whose countdown just ended.
                mRoomRedPacketList.remove(0);
            }
            if (!mRoomRedPacketList.isEmpty()) {
                for (OnRedpacketDataChangeListener listener : mOnDataChangeListeners) {
                    listener.onDataChange(mRoomRedPacketList.size() > 99 ? 99 : mRoomRedPacketList.size());
                }
                RoomRedPacketBean newRedpacket = mRoomRedPacketList.get(0);
                // serverTime is not refreshed here, so the next countdown is measured from the
                // first packet's server time minus the seconds already ticked.
                receiveTime = (newRedpacket.endTime - newRedpacket.startTime);
                startCountDownTime();
            } else {
                for (OnRedpacketVisableChangeListener listener : mOnRedpacketVisableChangeListeners) {
                    listener.hideRedpacket();
                }
                // With the queue empty, the timeline is reset so the next packet to arrive starts
                // from its own serverTime.
                cancelTimer();
            }
        }
    }

    public void setCountDownTimerListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListeners.add(onCountDownListener);
    }

    public void setOnDataChangeListener(OnRedpacketDataChangeListener listener) {
        mOnDataChangeListeners.add(listener);
    }

    public void setOnRedpacketVisableChangeListener(OnRedpacketVisableChangeListener listener) {
        mOnRedpacketVisableChangeListeners.add(listener);
    }

    public void setRedpacketDatas(List<RoomRedPacketBean> list) {
        synchronized (mRoomRedPacketList) {
            // Emptiness is captured before addAll, so only the change from empty to non-empty
            // starts a countdown; adding to a queue that is already running leaves the current
            // timer alone.
            boolean isEmpty = mRoomRedPacketList.isEmpty();
            mRoomRedPacketList.addAll(list);
            if (isEmpty && !mRoomRedPacketList.isEmpty()) {
                RoomRedPacketBean newRedpacket = mRoomRedPacketList.get(0);
                receiveTime = (newRedpacket.endTime - newRedpacket.startTime);
                serverTime = newRedpacket.serverTime;
                startCountDownTime();
                for (OnRedpacketVisableChangeListener listener : mOnRedpacketVisableChangeListeners) {
                    listener.showRedpacket();
                }
            }

            if (mOnDataChangeListeners != null) {
                for (OnRedpacketDataChangeListener listener : mOnDataChangeListeners) {
                    // The count is capped for display: 120 queued packets are reported as 99.
                    listener.onDataChange(mRoomRedPacketList.size() > 99 ? 99 : mRoomRedPacketList.size());
                }
            }
        }
    }

    public void startCountDownTime() {
        synchronized (mRoomRedPacketList) {
            if (!mRoomRedPacketList.isEmpty()) {
                RoomRedPacketBean roomRedPacketBean = mRoomRedPacketList.get(0);
                mCurrentRedpacket = roomRedPacketBean;
                Timber.d("红包生命周期------" + (roomRedPacketBean.endTime - serverTime) + "时间轴----" + cumulativeTime);
                // Remaining seconds are endTime minus serverTime minus cumulativeTime. With
                // endTime 1000, serverTime 940 and 10 ticks already counted, the timer runs for 50
                // seconds.
                startCountDownTime(roomRedPacketBean.endTime - serverTime - cumulativeTime, 1000);
            }
        }
    }

    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Clearing the timeline and the current packet means the next setRedpacketDatas call sets
        // up fresh values.
        serverTime = 0;
        cumulativeTime = 0;
        mCurrentRedpacket = null;

    }

    /**
     * 开始倒定时
     */
    private void startCountDownTime(final long time, final long space) {
        // Cancelling any earlier timer keeps at most one countdown driving the listeners.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        Long total = time;
        // time is in seconds, so any value under 3600 counts as under an hour and gets an mm:ss
        // format in UTC, which stops the local offset from shifting it.
        long hour = total / 3600;
        if (hour <= 0) {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        Timber.d("总时间：" + total);
        // time is converted from seconds to milliseconds, and space is the tick interval in
        // milliseconds.
        mCountDownTimer = new CountDownTimer(time * 1000, space) {
            @Override
            public void onFinish() {
                if (mOnCountDownListeners != null) {
                    for (OnCountDownListener timerListener : mOnCountDownListeners) {
                        timerListener.onOverTime();
                    }
                }
                // Listeners are told about the expiry before the packet is removed and the next
                // countdown starts.
                removeRedpack();
                Timber.d("RedpacketManager红包过期删除红包" + cumulativeTime);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // One increment per one-second tick advances the shared timeline used to work out
                // the next packet's duration.
                cumulativeTime++;
                Timber.d("总时间：" + total + "----倒计时" + millisUntilFinished / space + "-------------receiveTime:" + receiveTime);
                if (mOnCountDownListeners != null) {
                    // Dividing by space gives whole seconds left. With 50 left and receiveTime 30,
                    // listeners get 20, the wait until the last 30 seconds when the packet becomes
                    // claimable.
                    if (millisUntilFinished / space > receiveTime) {
                        Long count = millisUntilFinished / space;
                        for (OnCountDownListener timerListener : mOnCountDownListeners) {
                            timerListener.updateTime(count - receiveTime);
                        }
                    }
                    // Claimable means the remaining seconds are no more than receiveTime, and the
                    // status listeners are called only when this flips.
                    if (mCanReceiveTag != (millisUntilFinished / space > receiveTime ? 0 : 1)) {
                        mCanReceiveTag = millisUntilFinished / space > receiveTime ? 0 : 1;
                        mCanReceive = millisUntilFinished / space > receiveTime ? false : true;
                        for (OnRedpacketDataChangeListener listener : mOnDataChangeListeners) {
                            listener.onReceiveStatusChanged(mCanReceive);
                        }
                    }
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 红包可领的倒计时通知
     */
    public interface OnCountDownListener {
        //过期
        void onOverTime();

        //通知进度
        void updateTime(long mun);
    }

    /**
     * 红包数量及可领状态的监听器
     */
    public interface OnRedpacketDataChangeListener {
        /**
         * count is the queue size, capped at 99.
         */
        void onDataChange(int count);

        /**
         * True once the head packet has entered its claim window.
         */
        void onReceiveStatusChanged(boolean mCanReceive);
    }

    /**
     * 红包显示状态的监听器
     */
    public interface OnRedpacketVisableChangeListener {
        void hideRedpacket();

        void showRedpacket();
    }
}
