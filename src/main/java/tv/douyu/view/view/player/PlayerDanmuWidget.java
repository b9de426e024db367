/*
 * Hosts a scrolling live-comment layer and a message list over the player, and keeps them in step
 * with player and danmu-setting events. The constructors all run initialize, which wires bus
 * observers on the hosting activity's lifecycle, adds the DanmakuView and then inflates the
 * message list on top of it. A room-data event triggers connectDanmaku, which prepares the view
 * and asks DanmuManager to connect. Landscape danmu events then feed addDanmuLandscape, which
 * turns each bean into a scrolling item. The static DanmuControl.isDanmakuShowed flag is shared:
 * it gates showing, starting and adding items.
 */
package tv.douyu.view.view.player;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.DanmuState;
import com.tencent.tv.qie.danmuku.PlayDanmuListener;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.Util;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.douyu.control.api.Config;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.mediaplay.UIMessageListWidget;

public class PlayerDanmuWidget extends FrameLayout {

    private DanmuManager danmuManager;
    /**
     * Created once per widget; transparency, cache stuffer and the factory for new items all come
     * from this context, which is handed to the view in prepare.
     */
    private DanmakuContext danmakuContext = DanmakuContext.create();
    private String roomId;
    public DanmakuView danmakuSV;
    /**
     * Holds a dp value, read from Config at start and replaced by DanmuControl event 4; it is
     * converted to pixels per item, so a change affects only items added afterwards.
     */
    protected int danmakuSize = 22;
    private Config config;
    private RoomBean roomBean;
    private UIMessageListWidget messageListWidget;

    public PlayerDanmuWidget(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * The context is cast to FragmentActivity, PlayerActivity and LifecycleOwner, so the widget
     * can only live inside a PlayerActivity; any other host throws ClassCastException. Every
     * observer is bound to that lifecycle, so none needs manual removal.
     */
    private void initialize(Context context) {
        DanmuControl.isDanmakuShowed = true;
        config = Config.getInstance(context);
        danmakuSize = config.getmDanmakuSize();
        danmuManager = DanmuManager.getInstance((FragmentActivity) context);
        danmuManager.initJniConnect(new PlayDanmuListener(danmuManager, (PlayerActivity) context));
        danmakuSV = new DanmakuView(context);
        danmakuContext.setDanmakuTransparency(Config.getInstance(context).getDanmakuTransparency());
        danmakuContext.setCacheStuffer(new DanmuManager.BackgroundCacheStuffer(), null);
        // A new room id stops the current connection before the id is stored; reconnecting waits
        // for the room data event below.
        LiveEventBus.get("PLAYER_ROOM_ID", String.class).observe((LifecycleOwner) getContext(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String roomId) {
                danmuManager.stop();
                PlayerDanmuWidget.this.roomId = roomId;
            }
        });
        // Only a non-null payload connects, so a failed or empty result leaves the layer idle.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe((LifecycleOwner) getContext(), result -> {
            roomBean = result.getData();
            if (roomBean != null) {
                connectDanmaku();
            }
        });

        // Event 5 with value 0 hides and clears the layer and marks it hidden for showMessage; any
        // other value unhides it and restarts drawing from an empty screen, but only while danmu
        // are switched on.
        PlayerActivityControl.observe((LifecycleOwner) context, 5, control -> {
            isHidden = ((Integer) control.data[0]) == 0;
            if ((int) control.data[0] == 0) {
                if (DanmuControl.isDanmakuShowed && danmakuSV != null) {
                    danmakuSV.hideAndPauseDrawTask();
                    danmakuSV.clear();
                }

            } else {
                if (DanmuControl.isDanmakuShowed) {
                    if (danmakuSV != null) {
                        setVisibility(VISIBLE);
                        danmakuSV.removeAllDanmakus(true);
                        danmakuSV.showAndResumeDrawTask(0L);
                    }
                }
            }
        });

        // Value 4 pauses drawing and value 2 resumes it; other values are ignored.
        PlayerActivityControl.observe((LifecycleOwner) context, 10, control -> {
            if ((int) control.data[0] == 4) {
                danmakuSV.pause();
            } else if ((int) control.data[0] == 2) {
                danmakuSV.resume();
            }
        });
        PlayerActivityControl.observe((LifecycleOwner) context, 11, control -> {
            releaseDanmaku();
        });
        LiveEventBus.get("DANMU_LANDSCAPE_POST", DanmukuBean.class).observe((LifecycleOwner) context, (danmukuBean) -> {
            addDanmuLandscape(danmukuBean);
        });
        DanmuControl.observe((LifecycleOwner) context, 0, control -> {
            setDanmakuPosition((int) control.data[0]);
        });
        DanmuControl.observe((LifecycleOwner) context, 1, control -> {
            // The setting arrives as a percentage, so 60 becomes an alpha of 0.6F.
            danmakuContext.setDanmakuTransparency(((int) control.data[0]) / 100F);
        });
        DanmuControl.observe((LifecycleOwner) context, 8, control -> {
            showMessage((String) control.data[0]);
        });
        DanmuControl.observe((LifecycleOwner) context, 3, control -> {
            DanmuControl.isDanmakuShowed = (boolean) control.data[0];
            setDanmu();
        });
        DanmuControl.observe((LifecycleOwner) context, 4, control -> {
            danmakuSize = (int) control.data[0];
        });
        // The DanmakuView is added first, so the inflated message list is drawn above it.
        addView(danmakuSV);
        View rootView = inflate(context, R.layout.player_danmu_widget, this);
        messageListWidget = rootView.findViewById(R.id.message_list);
    }

    /**
     * Starts true, so showMessage drops messages until event 5 delivers a nonzero value.
     */
    private boolean isHidden = true;

    public void showMessage(String message) {
        if (getVisibility() == VISIBLE && !isHidden) {
            messageListWidget.showMessage(message);
        }
    }

    /**
     * Skipped when DanmuState already reports a connection, so a repeated room event does not
     * re-prepare a running view. Position and show are applied before prepare, and drawing starts
     * in the callback's prepared.
     */
    private void prepareDanmaku() {
        if (!DanmuState.isConnectDanmaku()) {
            if (danmakuSV != null) {
                danmakuSV.setVisibility(VISIBLE);
                danmakuSV.enableDanmakuDrawingCache(true);
                danmakuSV.setCallback(getDrawHandlerCallback());
                danmakuSV.removeAllDanmakus(true);
                if (DanmuControl.isDanmakuShowed) {
                    setDanmakuPosition(config.getDanmakuPosition());
                    danmakuSV.show();
                }
                danmakuSV.prepare(getDanmakuJsonParser(), danmakuContext);
            }
        }
    }

    /**
     * Top and bottom bands are a third of the shorter screen side. For example, on a 1920x1080
     * screen both sides reduce to 1080, giving a band 360 px tall. Codes other than 8, 9 and 10
     * keep the current layout params but still request a layout.
     */
    private void setDanmakuPosition(int danmakuPosition) {
        int screenWidth = DisPlayUtil.getScreenWidth(getContext());
        int screenHeight = DisPlayUtil.getScreenHeight(getContext());
        screenHeight = screenHeight >= screenWidth ? screenWidth : screenHeight;
        LayoutParams viewLayoutParam;
        switch (danmakuPosition) {
            case 10: //全屏
                viewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
                danmakuSV.setLayoutParams(viewLayoutParam);
                break;
            case 8: // 顶部
                viewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight / 3, Gravity.TOP);
                danmakuSV.setLayoutParams(viewLayoutParam);
                break;
            case 9: // 底部
                viewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight / 3, Gravity.BOTTOM);
                danmakuSV.setLayoutParams(viewLayoutParam);
                break;
        }
        danmakuSV.requestLayout();

    }

    /**
     * prepareDanmaku must run first so the view is ready before DanmuManager starts delivering
     * comments.
     */
    private void connectDanmaku() {
        prepareDanmaku();
        if (roomBean != null) {
            danmuManager.setDanmakuConnect(roomBean, false);
        }

    }

    private DrawHandler.Callback getDrawHandlerCallback() {
        DrawHandler.Callback drawHandlerCallback = new DrawHandler.Callback() {

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            // Drawing starts only if danmu are on at the moment preparation finishes; otherwise
            // setDanmu starts it later.
            @Override
            public void prepared() {
                if (DanmuControl.isDanmakuShowed) {
                    danmakuSV.start();
                }
            }

        };

        return drawHandlerCallback;
    }

    /**
     * Text for col "0" is used as is. Any other col gets the nickname and padding: nick "a" with
     * content "hi[emot:x]" becomes "   a：hi   " after emoticon tags are stripped. Text that ends
     * up empty is dropped.
     */
    public void addDanmuLandscape(DanmukuBean danmak) {
        if (DanmuControl.isDanmakuShowed) {
            String contentStr = danmak.getContent();
            contentStr = "0".equals(danmak.getCol()) ? contentStr : "   " + danmak.getNickName() + "：" + contentStr + "   ";
            contentStr = contentStr.replaceAll("\\[emot:\\w+\\]", "");
            contentStr = contentStr.contains("[room=") ? Util.sideTrim(contentStr, "\\[room=\\]") : contentStr;
            if (TextUtils.isEmpty(contentStr)) {
                return;
            }
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku == null) {
                return;
            }
            danmaku.text = contentStr;
            // The item is stamped 100 ms after the view's current time, so it enters just after
            // the present frame.
            danmaku.setTime(danmakuSV.getCurrentTime() + 100);
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.TRANSPARENT;
            danmaku.isLive = true;
            danmaku.setTag(danmak);
            // Items with a non-transparent colour get 4 dp of padding. Plain items get a white
            // border only when the sender's nickname matches the current user's.
            if (DanmukuListView.getColor(danmak.getCol()) != Color.TRANSPARENT) {
                danmaku.padding = (int) Util.dip2px(SoraApplication.getInstance(), 4f);
            } else {
                if (UserInfoManger.getInstance().isSameNickName(danmak.getNickName())) {
                    danmaku.borderColor = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
                }
            }
            danmaku.textSize = DisPlayUtil.dip2px(getContext(), danmakuSize);
            danmakuSV.addDanmaku(danmaku);
        }
    }

    /**
     * The parser yields an empty collection, because live items are only added one by one through
     * addDanmaku.
     */
    public static BaseDanmakuParser getDanmakuJsonParser() {
        return new LiveParser();
    }

    /**
     * Showing removes old items before resuming from time 0, so stale comments do not reappear;
     * hiding pauses drawing and clears the screen.
     */
    public void setDanmu() {
        if (DanmuControl.isDanmakuShowed) {
            danmakuSV.removeAllDanmakus(true);
            danmakuSV.showAndResumeDrawTask(0L);
        } else {
            danmakuSV.hideAndPauseDrawTask();
            danmakuSV.clear();
        }
    }

    private static class LiveParser extends BaseDanmakuParser {

        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    }

    /**
     * The manager is released before the view, and the view is then set GONE; nothing shown here
     * prepares it again.
     */
    private void releaseDanmaku() {
        danmuManager.release();
        if (danmakuSV != null) {
            danmakuSV.removeAllDanmakus(true);
            danmakuSV.release();
            danmakuSV.setVisibility(GONE);
        }
    }

}
