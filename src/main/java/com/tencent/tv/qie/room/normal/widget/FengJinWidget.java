/*
 * Shows or hides a room notice panel based on forbid-room messages from the event bus. It keeps
 * the latest result in a static flag that any caller can read through isNotExistIllegal. Each
 * constructor runs init, which builds an IrregularitiesViewHelper over this view and subscribes to
 * four events with the hosting context as the LifecycleOwner. Two danmu events deliver a
 * ReceiveForbidRoomBean directly, and PLAYER_CONTROL_29 builds one from the room's violation info.
 * All three reach onRcvRiiReceived through notifyForbidRoom, while PLAYER_ROOM_ID resets the flag
 * to true.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidRoomBean;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomViolation;
import com.tencent.tv.qie.room.normal.control.IrregularitiesViewHelper;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

public class FengJinWidget extends LinearLayout {

    // 默认没有违规
    private static boolean isNotWeiGui = true;

    private IrregularitiesViewHelper mIrregularitiesViewHelper;

    public FengJinWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    public static void notifyForbidRoom(FengJinWidget widget, ReceiveForbidRoomBean bean) {
        widget.onRcvRiiReceived(bean);
    }

    public static void setNotWeiGui(boolean state) {
        isNotWeiGui = state;
    }

    /**
     * Passed to the helper as its click handler. A click only hides the widget and leaves
     * isNotWeiGui unchanged.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            FengJinWidget.this.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        mIrregularitiesViewHelper = new IrregularitiesViewHelper(context, this, this, onClickListener);

        // The context is cast to LifecycleOwner, so this view must be created from a context that
        // is one, otherwise the cast throws.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve({"PLAYER_ROOM_ID", "DANMU_EVENT_20015", "DANMU_EVENT_20016", "PLAYER_CONTROL_29"})
            @Override
            public void onReceive(String event, Object data) {
                ReceiveForbidRoomBean b;
                switch (event) {
                    case "DANMU_EVENT_20015":
                    case "DANMU_EVENT_20016":
                        b = EventObserver.getAt(data, 0);
                        notifyForbidRoom(FengJinWidget.this, b);
                        break;
                    case "PLAYER_CONTROL_29": {
                        RoomBean roomBean = EventObserver.getAt(data, 0);
                        // The violation's type and message are copied into a fresh
                        // ReceiveForbidRoomBean, so room data and danmu pushes go through the same
                        // handling.
                        RoomViolation violation = roomBean.getRoomInfo().getViolation();
                        ReceiveForbidRoomBean bean = new ReceiveForbidRoomBean();
                        bean.notice_type = violation.type;
                        bean.notice_message = violation.message;
                        notifyForbidRoom(FengJinWidget.this, bean);
                    }
                    break;
                    case "PLAYER_ROOM_ID":
                        setNotWeiGui(true);
                        break;
                }
            }
        });
    }

    public static boolean isNotExistIllegal() {
        return isNotWeiGui;
    }

    private void onRcvRiiReceived(ReceiveForbidRoomBean messageBean) {
        // A notice_type of 0 sets the flag true and hides the view. Any other value, for example 3
        // with RoomManagerDialog.identity 1, sets the flag false, shows the view and hands the
        // message to the helper with what = SUPERTUBE_IRREGULARITIES. Any other identity gets
        // VIEWER_IRREGULARITIES instead.
        isNotWeiGui = (messageBean.notice_type == 0);
        Message msg = Message.obtain();
        msg.obj = messageBean.notice_message;
        if (messageBean.notice_type == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (RoomManagerDialog.identity == 1) {
                msg.what = IrregularitiesViewHelper.SUPERTUBE_IRREGULARITIES;
                mIrregularitiesViewHelper.setGiftHandlerInfo(msg);
            } else {
                msg.what = IrregularitiesViewHelper.VIEWER_IRREGULARITIES;
                mIrregularitiesViewHelper.setGiftHandlerInfo(msg);
            }
        }
    }
}
