/*
 * Shows the anchor's rule-violation notice inside the player, as a vertical, centered container
 * that swaps in one inflated child per notice. Notices arrive through QieBaseEventBus. The two
 * danmu events carry a ReceiveForbidRoomBean directly, while the player-control event carries room
 * info whose violation is copied into the same bean. Each displayed notice goes through
 * onRcvRiiReceived, which records the static violation flag, clears old children and asks
 * getWeiGuiInfo for a layout chosen by notice type and screen orientation.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidRoomBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomViolation;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 主播违规提示
 */
public class WeiGuiWidget extends LinearLayout {

    private Context mContext;
    
    /**
     * Static, so it is shared by every instance and can be read through isNotExistIllegal without
     * a widget. It starts true and becomes false whenever a notice with a nonzero type is handled.
     */
    private static boolean isNotWeiGui = true;
    
    public static boolean isNotExistIllegal() {
        return isNotWeiGui;
    }
    
    public WeiGuiWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeiGuiWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiGuiWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeiGuiWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    
    /**
     * All four constructors route here, so layout setup and the event subscription happen once per
     * instance.
     */
    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        // The cast requires the hosting context to be a LifecycleOwner; any other context makes
        // construction throw ClassCastException.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve({"DANMU_EVENT_20015", "DANMU_EVENT_20016", "PLAYER_CONTROL_29"})
            @Override
            public void onReceive(@NonNull String code, Object data) {
                switch (code) {
                    case "DANMU_EVENT_20016":
                    case "DANMU_EVENT_20015":
                        // Element 0 of the event payload is expected to be the forbid-room bean.
                        ReceiveForbidRoomBean rcvBean = (ReceiveForbidRoomBean) getAt(data, 0);
                        onRcvRiiReceived(rcvBean);
                        break;
                    case "PLAYER_CONTROL_29":
                        RoomBean bean = (RoomBean) getAt(data, 0);
                        RoomViolation violation = bean.getRoomInfo().getViolation();
                        // Type 0 means no violation, so the widget is hidden. The method returns
                        // before onRcvRiiReceived, so the shared static flag keeps its previous
                        // value on this path.
                        if (violation.type == 0) {
                            setVisibility(GONE);
                            return;
                        }
                        // A nonzero violation is copied into a ReceiveForbidRoomBean, so room data
                        // and danmu pushes share one display path.
                        ReceiveForbidRoomBean roomBean = new ReceiveForbidRoomBean();
                        roomBean.notice_type = violation.type;
                        roomBean.notice_message = violation.message;
                        onRcvRiiReceived(roomBean);
                        break;
                }
            }
        });
    }

    /**
     * Builds the child for a notice type, or returns null when nothing should be shown.
     * Orientation is checked again on each call, so a notice received after rotation gets the
     * matching layout.
     */
    private View getWeiGuiInfo(int type, String msg) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View itemView = null;
        switch (type) {
            // Type 0 shows the passed notice with a close button. It also schedules the whole
            // widget to hide after 30000 ms (30 seconds), even if nobody taps the button.
            case 0:
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                }, 30000);
                if (PlayerActivityControl.isLandscape(mContext)) {
                    itemView = inflater.inflate(R.layout.layout_anchor_irregularities_pass, null);
                    ImageButton pass = itemView.findViewById(R.id.ib_anchor_irregularities_pass);
                    pass.setOnClickListener(onClickListener);
                } else {
                    itemView = inflater.inflate(R.layout.layout_anchor_irregularities_pass_portrait, null);
                    ImageButton pass = itemView.findViewById(R.id.ib_anchor_irregularities_pass);
                    pass.setOnClickListener(onClickListener);
                }
                break;
            // Type 1, like any type other than 0 and 2, inflates nothing. The caller then adds no
            // child, and the widget stays visible but empty.
            case 1:
                break;
            case 2:
                // Type 2 shows the message text in red (#ff3600) in both orientations.
                if (PlayerActivityControl.isLandscape(mContext)) {
                    itemView = inflater.inflate(R.layout.layout_anchor_irregularities, null);
                    TextView tv_title_irregularities = itemView.findViewById(R.id.tv_title_irregularities);
                    tv_title_irregularities.setTextColor(Color.parseColor("#ff3600"));
                    tv_title_irregularities.setText(msg);
                }else{
                    itemView = inflater.inflate(R.layout.layout_anchor_irregularities_portrait, null);
                    TextView tv_title_irregularities = itemView.findViewById(R.id.tv_title_irregularities);
                    tv_title_irregularities.setText(msg);
                    tv_title_irregularities.setTextColor(Color.parseColor("#ff3600"));
                }
                break;
        }
        return itemView;
    }
    /**
     * Shared by both pass layouts; a tap hides the widget and then reports the click to the
     * analytics helper.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Order matters here. The flag is updated first, then old children are removed before the
     * widget is made visible, so a repeated notice replaces the old one instead of stacking. For
     * notice_type 2 with message "x", the flag becomes false and one red text child showing "x" is
     * added.
     */
    private void onRcvRiiReceived(ReceiveForbidRoomBean rcvBean) {
        isNotWeiGui = rcvBean.notice_type == 0;
        
        Message msg = Message.obtain();
        msg.obj = rcvBean.notice_message;
        removeAllViews();
        setVisibility(VISIBLE);
        View info = getWeiGuiInfo(rcvBean.notice_type, rcvBean.notice_message);
        if (info != null) {
            addView(info);
        }
    }
}
