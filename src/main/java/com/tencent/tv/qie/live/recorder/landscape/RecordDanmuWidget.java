/*
 * Shows the live room's chat and gift message lists over the video, using one of two layouts
 * chosen by isVideoSourceScreen (camera by default, screen capture after a switch). Every
 * constructor runs init, which inflates the camera layout through initView and then listens on a
 * LiveEventBus channel. A true value on that channel sets screen mode and inflates again through
 * setVideoSourceScreenType. While attached to a window, the widget also receives
 * RecorderControlEvent on the main thread through the greenrobot EventBus, which shows, hides or
 * resizes the messages. isVideoSourceScreen is shared by every method: it picks the layout and
 * decides whether widths and the gift list height are set.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordChatBean;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 直播间正上正 弹幕展示
 */
public class RecordDanmuWidget extends FrameLayout implements View.OnClickListener {


    LinearLayout danmuLayout;

    DanmukuListView chatList;

    DanmukuListView giftList;

    /**
     * Tip shown with a count when the chat list stops scrolling; tapping it scrolls the chat list
     * back and hides the tip.
     */
    TextView newMsgTv;

    LinearLayout giftTitle;

    LinearLayout llDanmuDes;

    private Context mContext;

    //视频源 摄像头  还是屏幕直播 默认相机模式
    private boolean isVideoSourceScreen = false;

    /**
     * Key of the LiveEventBus channel carrying a Boolean about the video source; init acts only on
     * true.
     */
    private String VIDEO_SOURCE_CAMERA_OR_SCREEN = "event_video_source_camera_or_screen";

    public RecordDanmuWidget(Context context) {
        super(context);
        init(context);
    }


    public RecordDanmuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordDanmuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Removes all old children first, so a second call after switching to screen mode does not
     * stack two layouts. The fields are then rebound to the new views, and the list styles, modes
     * and listeners are set again on them.
     */
    private void initView() {
        removeAllViews();
        View root = inflate(mContext, getLayoutId(), null);
        initViews(root);
        this.addView(root);

        if (!isVideoSourceScreen) {
            // The width is set in a post, after the inflated root has been added and has layout
            // params. The camera layout starts at 300dp, the same width showBigDanmu uses for the
            // normal size.
            danmuLayout.post(() -> {
                danmuLayout.getLayoutParams().width = (int) Util.dip2px(mContext, 300);
                danmuLayout.requestLayout();
            });
        }

        chatList.setDanmuStyle(RecordChatBean.class);
        chatList.setGiftShowMode(1);
        chatList.setOnScrollListener(new DanmukuListView.OnScrollListener() {
            @Override
            public void onStartScroll() {
                newMsgTv.setVisibility(GONE);
            }

            @Override
            public void onStopScroll(int offset) {
                // The offset the list reports when scrolling stops is formatted into the
                // new_danmu_count string.
                newMsgTv.setText(getContext().getString(R.string.new_danmu_count, offset));
                newMsgTv.setVisibility(VISIBLE);
            }
        });

        giftList.setDanmuStyle(PortraitRecordChatBean.class);
        giftList.setGiftShowMode(2);
        if (!isVideoSourceScreen) {
            giftList.setMaxHeight((int) (Util.dp2px(75)));
        }
        // Wrap content lets the gift list height follow its items, together with the 75dp max
        // height set above in camera mode.
        giftList.danmuList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only the first insert makes the gift list and its title visible. The observer then
        // unregisters itself, so later inserts do nothing here.
        giftList.danmuList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                giftList.setVisibility(VISIBLE);
                giftTitle.setVisibility(VISIBLE);
                giftList.danmuList.getAdapter().unregisterAdapterDataObserver(this);
            }
        });
        giftList.setOnScrollListener(new DanmukuListView.OnScrollListener() {

            @Override
            public void onStopScroll(int offset) {
                // When scrolling stops and the gift list is not already scrolling, setListScroll
                // is called on it again.
                if (giftList.isScroll) {
                    return;
                }
                giftList.setListScroll();
            }

            @Override
            public void onStartScroll() {

            }

        });

    }


    private void initViews(View view) {
        llDanmuDes = view.findViewById(R.id.ll_danmu_des);
        chatList = view.findViewById(R.id.chat_list);
        newMsgTv = view.findViewById(R.id.new_msg_tv);
        giftTitle = view.findViewById(R.id.gift_title);
        giftList = view.findViewById(R.id.gift_list);
        danmuLayout = view.findViewById(R.id.danmu_layout);
        newMsgTv.setOnClickListener(this);
    }


    /**
     * Reads isVideoSourceScreen, so that flag must be set before initView inflates.
     */
    public int getLayoutId() {
        if (isVideoSourceScreen) { // 屏幕直播间布局
            return R.layout.record_danmu_layout_screen;
        } else { // 相机直播间布局
            return R.layout.record_danmu_layout;
        }
    }

    /**
     * The context must be a LifecycleOwner, such as an activity, or the cast throws; the observer
     * follows that lifecycle. A false value leaves the camera layout, and nothing here switches
     * back from screen mode.
     */
    public void init(Context context) {
        mContext = context;
        initView();

        LiveEventBus.get(VIDEO_SOURCE_CAMERA_OR_SCREEN, Boolean.class)
                .observe((LifecycleOwner) mContext, (result -> {
                    if (result) {
                        this.isVideoSourceScreen = true;
                        setVideoSourceScreenType();
                    }
                }));
    }

    /**
     * Registration is paired with unregister in onDetachedFromWindow, so onEventMainThread gets
     * events only while the widget is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.new_msg_tv) {
            chatList.setListScroll();
            newMsgTv.setVisibility(GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only control code 36 is handled, and its obj must be an Integer or the cast throws. 1 and 3
     * show the widget, 2 hides it, 3 and 4 also pick big or normal size, and other values are
     * ignored.
     */
    public void onEventMainThread(RecorderControlEvent event) {
        if (event.controlCode == 36) {
            int size = (int) event.obj;
            if (size == 1) {
                //小弹幕
                setVisibility(VISIBLE);
            } else if (size == 2) {
                //隐藏弹幕
                setVisibility(GONE);
            } else if (size == 3) {
                //大弹幕
                setVisibility(VISIBLE);
                showBigDanmu(true);
            } else if (size == 4) {
                //普通弹幕
                showBigDanmu(false);
            }
        }
    }

    /**
     * Called from the event observer after isVideoSourceScreen is set. It inflates the screen
     * layout and then puts the new chat list into screen mode.
     */
    public void setVideoSourceScreenType() {
        initView();
        chatList.setVideoSourceScreenMode();
    }

    /**
     * Posts 21 for big and 14 for normal on DANMU_CONTROL10, and reports only the big case to
     * analytics. In camera mode the container width also changes: 350dp for big, 300dp for normal.
     */
    public void showBigDanmu(boolean isBig) {
        if (isBig) {
            QieBaseEventBus.post("DANMU_CONTROL10", 21.0f);
            MobclickAgent.onEvent(mContext, "live_big_subtitles");
        } else {
            QieBaseEventBus.post("DANMU_CONTROL10", 14.0f);
        }
        if (!isVideoSourceScreen) {
            if (isBig) {
                danmuLayout.getLayoutParams().width = (int) Util.dip2px(mContext, 350);
            } else {
                danmuLayout.getLayoutParams().width = (int) Util.dip2px(mContext, 300);
            }
            danmuLayout.requestLayout();
        }
    }

}
