/*
 * Hosts one scrolling danmaku view and a message list, and feeds live chat messages into the
 * danmaku view while the player is in landscape. init creates the DanmakuView, gives the shared
 * context its transparency and the custom BackgroundCacheStuffer, and prepares the view through
 * InitDanmaku. It then registers three event-bus observers tied to the context's lifecycle: player
 * events (pause and resume, orientation, room id, close), incoming danmu events routed to
 * addDanmuLandscape or showMessage, and settings events for position, transparency, visibility and
 * text size. The DanmakuView sits in a static field, so each new widget replaces it and drawDanmu
 * draws whichever view is current. DanmuControl.isDanmakuShowed is a shared static flag that gates
 * showing, starting and adding danmaku.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.data.rec.DanmuContentBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendLocalDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NinePatchBuilder;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * The context given to any constructor must be a LifecycleOwner, because init casts it for the
 * event-bus subscriptions; any other context throws ClassCastException during construction.
 */
public class PlayerDanmuWidget extends FrameLayout {
    private UIMessageListWidget msgList;
    /**
     * Static and shared by every instance: each init overwrites it and closeDanmaku sets it to
     * null, which is why every use checks for null first.
     */
    private static DanmakuView danmakuSV;
    private DanmakuContext mDanmakuContext = DanmakuContext.create();
    private Config playerConfig;
    /**
     * Size in dp, taken from Config in init and replaced by DANMU_CONTROL4; it is converted to px
     * as each danmaku is built, so a change only affects later danmaku.
     */
    private int danmakuSize = 22;
    /**
     * Set from PLAYER_CONTROL_5; showMessage only shows text while this is false.
     */
    private boolean mIsPoritrait = true;
    /**
     * Set by PLAYER_ROOM_ID and compared with the target room of super danmu events, so only those
     * addressed to this room are shown.
     */
    private String roomId;
    /**
     * The callback is set before prepare so prepared() can start drawing, and leftover danmaku are
     * cleared first. Position is applied and the view shown only when the shared flag is on; init
     * sets it to true just before, so from init that branch always runs. playerConfig must already
     * be assigned.
     */
    private void InitDanmaku() {
        if (danmakuSV != null) {
            danmakuSV.setVisibility(VISIBLE);
            danmakuSV.enableDanmakuDrawingCache(true);
            danmakuSV.setCallback(getDrawHandlerCallback());
            danmakuSV.removeAllDanmakus(true);
            BaseDanmakuParser parser = getDanmakuJsonParser();
            if (DanmuControl.isDanmakuShowed) {
                changeDanmuPosition(playerConfig.getDanmakuPosition());
                danmakuSV.show();
            }
            danmakuSV.prepare(parser, mDanmakuContext);
        }
    }

    /**
     * The parser yields an empty Danmakus, so the view starts with nothing; all items arrive live
     * through addDanmaku.
     */
    private static BaseDanmakuParser getDanmakuJsonParser() {
        return new LiveParser();
    }

    private DrawHandler.Callback getDrawHandlerCallback() {
        return new DrawHandler.Callback() {
            @Override
            public void prepared() {
                if (DanmuControl.isDanmakuShowed && danmakuSV != null) {
                    danmakuSV.start();
                }
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }
        };
    }

    /**
     * The parent check keeps a widget whose static view was replaced by a newer instance from
     * releasing that newer view. Nulling the field turns drawDanmu and every handler into a no-op.
     */
    private void closeDanmaku() {
        if (danmakuSV != null && danmakuSV.getParent() == this) {
            danmakuSV.removeAllDanmakus(true);
            danmakuSV.release();
            danmakuSV.setVisibility(GONE);
            danmakuSV = null;
        }
    }

    /**
     * Builds one right-to-left scrolling danmaku from a received message and adds it, only while
     * danmaku are shown and the view exists.
     */
    private void addDanmuLandscape(ReceiveDanmuBean receiveDanmuBean) {
        if (DanmuControl.isDanmakuShowed && danmakuSV != null) {
            DanmuContentBean msgBean = receiveDanmuBean.msg;
            // Removes every occurrence of the emoji marker string resource from the text before it
            // is shown.
            String msgContent = msgBean.content
                    .replaceAll(SoraApplication.getInstance().getResources().getString(R.string.emoj_mark), "");
            if (msgContent.contains("[room=")) {
                msgContent = Util.sideTrim(msgContent, "\\[room=\\]");
            }
            // A message that is empty after stripping is dropped.
            if (!TextUtils.isEmpty(msgContent)) {
                // Colored messages get the sender name prefixed and three spaces on each side;
                // bubble messages get seven trailing spaces; plain ones show only the text.
                // Example: sender "A", content "hi", nonzero color gives "   A：hi   ".
                if (msgBean.color != 0) {
                    msgContent = "   " + receiveDanmuBean.from.n + "：" + msgContent + "   ";
                } else if (msgBean.bubble != 0) {
                    msgContent = "   " + receiveDanmuBean.from.n + "：" + msgContent + "       ";
                }
                final BaseDanmaku danmaku =
                        mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                if (danmaku != null) {
                    danmaku.text = msgContent;
                    // Timed 100 ms after the view's current time so a live danmaku is picked up as
                    // the next to show.
                    danmaku.setTime(danmakuSV.getCurrentTime() + 100);
                    danmaku.textColor = Color.WHITE;
                    danmaku.textShadowColor = Color.TRANSPARENT;
                    danmaku.isLive = true;
                    // The bean is kept as the tag because BackgroundCacheStuffer.drawBackground
                    // reads its color and bubble from it.
                    danmaku.setTag(msgBean);
                    // This test uses the mapped color, while the prefix above used the raw value.
                    // Styled danmaku get 4 dp padding around the background; plain ones from the
                    // current user get a white border instead.
                    if (DanmuStyleManager.INSTANCE.getColor(msgBean.color) != 0
                            || msgBean.bubble != 0) {
                        danmaku.padding = (int) Util.dip2px(SoraApplication.getInstance(), 4);
                    } else {
                        if (UserInfoManager.Companion.getInstance()
                                .isSameUser(receiveDanmuBean.from.u)) {
                            danmaku.borderColor = Color.argb(255, 255, 255, 255);
                        }
                    }
                    danmaku.textSize = DisPlayUtil.dip2px(getContext(), danmakuSize);
                    // For a bubble the bitmap is loaded first and the danmaku added only once it
                    // is ready, so drawBackground can later take it from memory; if the load never
                    // completes the danmaku is never added.
                    if (msgBean.bubble != 0) {
                        Glide.with(ApplicationUtil.context).asBitmap()
                                .load(DanmuStyleManager.INSTANCE.getBubble(msgBean.bubble))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                            @Nullable Transition<? super Bitmap> transition) {
                                        // The view may have been closed while the bitmap loaded.
                                        if (danmakuSV != null) danmakuSV.addDanmaku(danmaku);
                                    }
                                });
                    } else {
                        danmakuSV.addDanmaku(danmaku);
                    }
                }
            }
        }
    }

    /**
     * Draws the per-danmaku background from the DanmuContentBean tag; measure and drawText only
     * delegate to the parent class.
     */
    public static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        final Paint paint = new Paint();

        /**
         * Insets the background on every side; nothing here assigns it, so it stays 0 and the
         * background fills the danmaku's paint bounds.
         */
        private static int DANMU_PADDING_INNER;

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left,
                float top, TextPaint paint, boolean fromWorkerThread) {
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(final BaseDanmaku danmaku, final Canvas canvas, final float left,
                final float top) {
            // Any failure while drawing is logged here, so a bad background skips only that
            // background and does not break rendering.
            try {
                // The paint is a field shared across calls, so its shader is set and used while
                // holding the canvas lock.
                synchronized (canvas) {
                    paint.setAntiAlias(true);
                    Object tag = danmaku.tag;
                    if (tag instanceof DanmuContentBean) {
                        DanmuContentBean msgBean = (DanmuContentBean) tag;
                        int resBg = DanmuStyleManager.INSTANCE.getColor(msgBean.color);
                        if (resBg != 0) {
                            // Alpha is removed so the entries below can build their own alpha by
                            // adding or subtracting in the top byte. Example: 0x00FF0000 gives
                            // 0xFFFF0000, 0xBBFF0000, 0x99FF0000, 0x77FF0000, 0x44FF0000,
                            // 0x22FF0000, then 0, fading from opaque to transparent.
                            resBg = resBg & 0x00FFFFFF;//去掉透明度
                            float endX = canvas.getWidth();
                            final int[] COLOR = new int[] {
                                    resBg - 0X01000000,
                                    resBg - 0X45000000,
                                    resBg - 0X67000000,
                                    resBg + 0X77000000,
                                    resBg + 0X44000000,
                                    resBg + 0X22000000,
                                    0,
                            };
                            // The gradient spans x from 0 to the canvas width; positions are null,
                            // so the seven colors are spaced evenly.
                            final LinearGradient mLinearGradient = new LinearGradient(0, 0, endX, 0,
                                    COLOR, null, Shader.TileMode.CLAMP);
                            paint.setShader(mLinearGradient);
                            // A radius of twice the canvas height gives fully rounded ends.
                            int roundDiameter = canvas.getHeight() * 2;

                            RectF tmpRect = new RectF(left + DANMU_PADDING_INNER,
                                    top + DANMU_PADDING_INNER, left + danmaku.paintWidth
                                    - DANMU_PADDING_INNER,
                                    top + danmaku.paintHeight - DANMU_PADDING_INNER);
                            canvas.drawRoundRect(tmpRect, roundDiameter, roundDiameter, paint);
                        } else if (msgBean.bubble != 0) {
                            // Reached when the color maps to 0 and a bubble is set. The bitmap was
                            // loaded before the danmaku was added, so it is taken from memory and
                            // drawn within this call; on the main thread a bitmap no longer in
                            // memory throws, is caught below, and that draw has no bubble.
                            Bitmap resource = Glide.with(ApplicationUtil.context).asBitmap()
                                    .load(DanmuStyleManager.INSTANCE.getBubble(msgBean.bubble))
                                    .submit().get();
                            NinePatchBuilder b =
                                    new NinePatchBuilder(SoraApplication.getInstance()
                                            .getResources());
                            // Narrow stretch bands at 50% across and 30% down keep the bubble's
                            // corners and edges unscaled while it stretches to the text size.
                            b.addStretchSegmentX(0.5f, 0.51f)
                                    .addStretchSegmentY(0.3f, 0.31f).setBitmap(resource);
                            // Building or drawing the nine-patch has its own catch, so such errors
                            // are logged separately from a failed bitmap fetch.
                            try {
                                Drawable drawable = b.build();
                                // The bubble extends 2 dp above and below the danmaku's paint
                                // area.
                                drawable.setBounds((int) left + DANMU_PADDING_INNER,
                                        (int) (top + DANMU_PADDING_INNER - Util.dp2px(2f)),
                                        (int) (left + danmaku.paintWidth
                                                - DANMU_PADDING_INNER),
                                        (int) (top + danmaku.paintHeight - DANMU_PADDING_INNER
                                                + Util.dp2px(2f)));
                                drawable.draw(canvas);
                            } catch (Exception e) {
                                Log.e("qie", "绘制气泡背景 出错");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("yd", "绘制背景(自定义弹幕样式) : drawBackground " + e.getMessage());
                System.out.println("绘制背景(自定义弹幕样式) : drawBackground " + e.getMessage());
            }
        }
    }

    /**
     * The private constructor means only this class, through getDanmakuJsonParser, creates it.
     */
    public static class LiveParser extends BaseDanmakuParser {
        private LiveParser() {
        }

        @Override
        public IDanmakus parse() {
            return new Danmakus();
        }
    }

    public PlayerDanmuWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlayerDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Order matters: the flag, config and size come first, the view is created before InitDanmaku
     * uses it, and the context's transparency and stuffer are set before prepare runs there.
     */
    private void init(Context context) {
        DanmuControl.isDanmakuShowed = true;
        playerConfig = Config.getInstance();
        danmakuSize = playerConfig.getmDanmakuSize();
        // Padding is in px: 24 above and below, none at the sides.
        setPadding(0, 24, 0, 24);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From API 27 the whole widget renders in a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        danmakuSV = new DanmakuView(context);
        mDanmakuContext.setDanmakuTransparency(Config.getInstance().getDanmakuTransparency());
        mDanmakuContext.setCacheStuffer(new BackgroundCacheStuffer(), null);
        InitDanmaku();
        // Player control events; they act on the static view, so they affect whichever widget's
        // view is current.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({
                    "PLAYER_ROOM_ID",
                    "PLAYER_CONTROL_5",
                    "PLAYER_CONTROL_10",
                    "PLAYER_CONTROL_11"

            })
            public void onReceive(String event, Object obj) {
                switch (event) {
                    case "PLAYER_CONTROL_10":
                        if (danmakuSV == null) break;
                        // 4 pauses and 2 resumes; any other value is ignored.
                        if (EventObserver.<Integer>getAt(obj, 0) == 4) {
                            danmakuSV.pause();
                        } else if (EventObserver.<Integer>getAt(obj, 0) == 2) {
                            danmakuSV.resume();
                        }
                        break;
                    case "PLAYER_CONTROL_5"://竖屏横屏切换
                        //若播放器直为竖屏,则 弹幕消息也自动设置为false,不显示
                        mIsPoritrait = EventObserver.<Integer>getAt(obj, 0) == 0;
                        // Portrait hides and clears the danmaku; landscape makes the widget
                        // visible, drops stale items and resumes drawing from time 0.
                        if (mIsPoritrait) {
                            if (DanmuControl.isDanmakuShowed && danmakuSV != null) {
                                danmakuSV.hideAndPauseDrawTask();
                                danmakuSV.clear();
                            }
                        } else {
                            if (DanmuControl.isDanmakuShowed && danmakuSV != null) {
                                setVisibility(VISIBLE);
                                danmakuSV.removeAllDanmakus(true);
                                danmakuSV.showAndResumeDrawTask(0);
                            }
                        }
                        break;
                    case "PLAYER_ROOM_ID":
                        roomId = EventObserver.getAt(obj, 0);
                        break;
                    case "PLAYER_CONTROL_11":
                        closeDanmaku();
                        break;
                    default:
                        break;
                }
            }
        });
        // Incoming danmu events, handled only while the activity is in landscape; in portrait they
        // are dropped, not queued.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({
                    "DANMU_EVENT_2201",
                    "DANMU_EVENT_22001",
                    "DANMU_EVENT_22000",
                    "DANMU_EVENT_2000",
                    "DANMU_EVENT_-2000",
                    "DANMU_EVENT_20040"
            })
            public void onReceive(String event, Object obj) {
                if (PlayerActivityControl.isLandscape(getContext())) {
                    switch (event) {
                        case "DANMU_EVENT_2201":
                        case "DANMU_EVENT_2000":
                        case "DANMU_EVENT_20040":
                            addDanmuLandscape((ReceiveDanmuBean) obj);
                            break;
                        case "DANMU_EVENT_22000":
                        case "DANMU_EVENT_22001":
                            // Super danmu are added only when their target room id equals the
                            // current roomId.
                            ReceiveDanmuBean.Room room = ((ReceiveSuperDanmuBean) obj).to;
                            if ((room != null) && (TextUtils.equals(room.rid, roomId))) {
                                addDanmuLandscape((ReceiveDanmuBean) obj);
                            }
                            break;
                        case "DANMU_EVENT_-2000":
                            // A message sent locally goes to the message list, not the scrolling
                            // layer.
                            showMessage(((SendLocalDanmuBean) obj).content);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Settings events from the danmu controls.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({
                    "DANMU_CONTROL0",
                    "DANMU_CONTROL1",
                    "DANMU_CONTROL8",
                    "DANMU_CONTROL3",
                    "DANMU_CONTROL4"
            })
            public void onReceive(String event, Object obj) {
                switch (event) {
                    case "DANMU_CONTROL0":
                        // Position codes are 8 for top, 9 for bottom and 10 for full screen.
                        changeDanmuPosition(EventObserver.getAt(obj, 0));
                        break;
                    case "DANMU_CONTROL1":
                        if (obj instanceof Integer) {
                            // A percent becomes a fraction: 60 gives 0.6.
                            mDanmakuContext.setDanmakuTransparency(
                                    EventObserver.<Integer>getAt(obj, 0) / 100f);
                        }
                        //弹幕不透明度调节:设置弹幕不透明度，有效值范围0.0f-1.0f
                        break;
                    case "DANMU_CONTROL8":
                        showMessage(EventObserver.getAt(obj, 0));
                        break;
                    case "DANMU_CONTROL3":
                        // The shared flag is updated before setDanmu applies it.
                        if (obj instanceof Boolean) {
                            DanmuControl.isDanmakuShowed = EventObserver.getAt(obj, 0);
                            setDanmu();
                        }
                        break;
                    case "DANMU_CONTROL4":
                        danmakuSize = EventObserver.getAt(obj, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // The danmaku view is added before the inflated layout, so the message list is drawn above
        // it.
        addView(danmakuSV);
        msgList = (UIMessageListWidget) inflate(context, R.layout.player_danmu_widget, this)
                                  .findViewById(R.id.message_list);
    }

    /**
     * 8 and 9 give a band one third of the shorter screen side, e.g. 1920x1080 gives 360 px at top
     * or bottom; 10 fills the widget; other codes leave the layout unchanged but still request a
     * layout pass.
     */
    private void changeDanmuPosition(int danmuPosition) {
        if (danmakuSV == null) return;
        int width = DisPlayUtil.getScreenWidth(getContext());
        int height = DisPlayUtil.getScreenHeight(getContext());
        int mShortSide = width > height ? height : width;
        switch (danmuPosition) {
            case 8:
                danmakuSV.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mShortSide / 3, Gravity.TOP));
                break;
            case 9:
                danmakuSV.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                mShortSide / 3, Gravity.BOTTOM));
                break;
            case 10:
                danmakuSV.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
                break;
            default:
                break;
        }
        danmakuSV.requestLayout();
    }

    /**
     * Shows after clearing old items, or hides and clears, according to the shared flag.
     */
    private void setDanmu() {
        if (danmakuSV == null) return;
        if (DanmuControl.isDanmakuShowed) {
            danmakuSV.removeAllDanmakus(true);
            danmakuSV.showAndResumeDrawTask(0);
        } else {
            danmakuSV.hideAndPauseDrawTask();
            danmakuSV.clear();
        }
    }

    /**
     * Text appears only while the widget is visible and in landscape; otherwise it is discarded.
     */
    private void showMessage(String text) {
        if (getVisibility() == VISIBLE && !mIsPoritrait) {
            msgList.showMessage(text);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeDanmaku();
    }

    /**
     * Draws the current static view into the given canvas, e.g. a bitmap's canvas; does nothing
     * once it is closed.
     */
    public static void drawDanmu(Canvas bitCanvas) {
        if (danmakuSV != null) danmakuSV.draw(bitCanvas);
    }
}
