/*
 * A hint bubble that starts hidden and is shown either on attach, when the MMKV flag and
 * shouldDismiss allow it, or by an "event_ad_magic_dismiss" event observed on the host
 * FragmentActivity. Each switch to VISIBLE starts the 3-second countdown, and its final tick hides
 * the bubble and sets the MMKV flag that onAttachedToWindow checks. Tapping the bubble reads the
 * room info held by RoomViewModel; for an OK result it posts the data on
 * "event_magic_box_open_hint_clicked" for a logged-in user or opens login otherwise. A running
 * countdown is disposed when the view detaches.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class MagicBoxRoomHint extends FrameLayout {

    @Nullable
    private Disposable mTimer;

    /**
     * Starts true, so onAttachedToWindow keeps the hint hidden unless a false event has already
     * arrived.
     */
    boolean shouldDismiss = true;

    public MagicBoxRoomHint(@NotNull Context context) {
        super(context);
        inflate(getContext(), R.layout.magic_box_room_hint, this);
        // The context is cast to FragmentActivity, so any other context throws ClassCastException
        // here.
        QieBaseEventBus.observe((FragmentActivity) getContext(), "event_ad_magic_dismiss", new EventObserver() {
            @Override
            public void onReceive(String key, Object o) {
                // Only a Boolean true payload sets shouldDismiss; null or a payload of another
                // type counts as false.
                shouldDismiss = o != null && o instanceof Boolean && (boolean) o;
                // A true payload always hides the bubble; otherwise the event toggles it, turning
                // visible into GONE and hidden into VISIBLE, which starts the countdown.
                setVisibility(shouldDismiss || getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        setBackgroundResource(R.drawable.magic_box_room_hint_bg_right);
        setVisibility(View.GONE);
    }

    public MagicBoxRoomHint(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.magic_box_room_hint, this);
        QieBaseEventBus.observe((FragmentActivity) getContext(), "event_ad_magic_dismiss", new EventObserver() {
            @Override
            public void onReceive(String key, Object o) {
                // Gives the same result as the first constructor's expression: false unless the
                // payload is Boolean true.
                shouldDismiss = o != null && o instanceof Boolean ? (boolean) o : false;
                setVisibility(shouldDismiss || getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        setBackgroundResource(R.drawable.magic_box_room_hint_bg_right);
        setVisibility(View.GONE);
    }

    public MagicBoxRoomHint(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.magic_box_room_hint, this);
        QieBaseEventBus.observe((FragmentActivity) getContext(), "event_ad_magic_dismiss", new EventObserver() {
            @Override
            public void onReceive(String key, Object o) {
                shouldDismiss = o != null && o instanceof Boolean ? (boolean) o : false;
                setVisibility(shouldDismiss || getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        setBackgroundResource(R.drawable.magic_box_room_hint_bg_right);
        setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shown only when the MMKV flag is unset and shouldDismiss is false; showing goes through
        // the override below and starts the countdown.
        setVisibility(MmkvManager.Companion.getInstance().getMagicBoxHintShow() || shouldDismiss ? View.GONE : View.VISIBLE);
        setOnClickListener(v -> {
            // Reads the latest room info response; when it is missing or not OK, the click is only
            // tracked.
            QieResult value = (QieResult) ViewModelProviders.of((FragmentActivity) getContext()).get(RoomViewModel.class).getRoomInfoRsp().getValue();
            if (value != null) {
                if (value.isOK()) {
                    if (UserInfoManager.Companion.getInstance().isLogin()) {
                        LiveEventBus.get("event_magic_box_open_hint_clicked").post(value.getData());
                    } else {
                        ARouterNavigationManager.Companion.getInstance().login("首次进入气泡提示");
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running countdown so its callback cannot hide the view or set the flag after
        // detach.
        if (mTimer != null) {
            if (!mTimer.isDisposed()) {
                mTimer.dispose();
            }
        }
    }

    public final void setPortraitMode() {
        // Replaces the background set by the constructors with the other hint drawable.
        setBackgroundResource(R.drawable.magic_box_room_hint_left);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Every VISIBLE call disposes any previous countdown and starts a fresh 3-second one.
            // GONE calls, including the recursive one below, start nothing.
            if (mTimer != null && !mTimer.isDisposed()) {
                mTimer.dispose();
            }
            mTimer = RxUtil.countDown(3L).subscribe(aLong -> {
                // Acts only on the emission equal to 0, which ends the countdown; earlier
                // emissions are ignored.
                if (aLong == 0L) {
                    setVisibility(View.GONE);
                    MmkvManager.Companion.getInstance().setMagicBoxHintShow();
                }
            });
        }
    }
}
