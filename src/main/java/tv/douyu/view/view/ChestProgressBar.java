/*
 * Shows a chest countdown as text over a progress bar and drives the chest widget through its
 * phases. toRun starts two timers: one fills the bar by one step every 200 ms while showing a
 * loading label, the other ticks once a second and lowers the channel and countdown seconds. Once
 * the bar is full, each second draws an mm : ss label and a fade stage. When the countdown ends,
 * the ticks alternate between opening the box and counting down the hard time. Widget changes are
 * posted as messages to updateHandler, labels go through setText and onDraw centres them, and the
 * time setters change fields that the next tick reads.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import tv.douyu.view.mediaplay.UIPlayerChestWidget;

/**
 * ChestProgressBar
 * @description 倒计时显示的单位
 */
public class ChestProgressBar extends ProgressBar {
    //文字
    String text;
    //画笔
    Paint paint;
    //文字显示颜色
    private int textColor;
    Context context;
    Handler handler;
    //开启时机时
    public static final int PROGRESS_BEGIN = 0;
    // luoding 时
    public static final int PROGRESS_LODING = 1;
    //倒计时
    public static final int PROGRESS_TIMER = 2;
    //=停止时
    public static final int PROGRESS_OVER = 3;
    //隐藏
    public static final int PROGRESS_GONE = -1;
    //消息类型
    private static final int MSG_BOX_OPEN = 101;
    private static final int MSG_BOX_CLOSE = 102;
    private static final int MSG_ALPHA_0 = 200;
    private static final int MSG_ALPHA_1 = 201;
    private static final int MSG_ALPHA_2 = 202;
    private static final int MSG_ALPHA_3 = 203;
    private static final int MSG_ALPHA_4 = 204;
    private static final int MSG_MOVE_CHEST = 301;

    /**
     * Receives every box, fade and move call from updateHandler, which calls it without a null
     * check, so it must be set through setmChestWidget before toRun's ticks post messages.
     */
    private UIPlayerChestWidget chestWidget;
    private Timer progressTimer;
    private Timer countdownTimer;
    private String mRid;
    int spareCounter = 0;
    //当前的状态
    public int chestFlag = PROGRESS_GONE;
    //百分比
    private int progressValue = 0;
    private int unusedLimit = 996;
    /**
     * Flips each second once the countdown reaches zero: false opens the box and true counts one
     * hard-time second, so hardTimeLeft drops every other tick.
     */
    private boolean blinkOn = false;
    //爆箱时间
    private int hardTimeLeft = 120;
    /**
     * Hard-time second at which the fade message starts, four below the starting value; with 120
     * it is 116.
     */
    private int hardTimeWarn = hardTimeLeft - 4;
    //倒计时秒数
    private int timeLeft = 180;
    /**
     * Fade thresholds come from this value: with 180 it is 176, so the tick sends stage 1 at 176
     * or less, stage 2 at 116 or less (176/3*2 in integer maths) and stage 3 at 58 or less.
     */
    private int timeWarn = timeLeft - 4;
    //整体剩余时间
    private int channelTime = 5 * 60;
    private int tickInterval = 200;

    /**
     * Pads minutes and seconds to two digits; both the timer thread and getTimeLeft callers use
     * it, so each use locks it because DecimalFormat is not thread-safe.
     */
    DecimalFormat timeFormat = new DecimalFormat("00");


    public ChestProgressBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChestProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChestProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 在进度条中间显示文字
     *
     * @param canvas
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over the bar until setText has given a label.
        if (!TextUtils.isEmpty(text)) {
            Rect mBounds = new Rect();
            paint.setColor(textColor);
            paint.getTextBounds(text, 0, text.length(), mBounds);
            // Subtracting the bounds' centre also cancels the baseline offset, so the text is
            // centred both ways; for example, width 200 with a bounds centreX of 30 starts drawing
            // at x 70.
            int x = (int) (getWidth() / 2.0) - mBounds.centerX();
            int y = (int) (getHeight() / 2.0) - mBounds.centerY();
            canvas.drawText(text, x, y, paint);
        }
    }

    private void initView() {
        textColor = getResources().getColor(R.color.white);
        handler = new Handler();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // 文字大小
        paint.setTextSize(DisPlayUtil.sp2px(getContext(), 9.0F));
        // 抗锯齿
        paint.setAntiAlias(true);
        //颜色
        paint.setColor(getResources().getColor(R.color.white));
    }


    /**
     * Built on the thread that constructs the view, so messages posted from the timer threads run
     * the widget calls on that thread's looper.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //打开
                case MSG_BOX_OPEN:
                    chestWidget.changeBox(true);
                    break;
                case MSG_BOX_CLOSE:
                    chestWidget.changeBox(false);
                    break;
                case MSG_ALPHA_0:
                    chestWidget.changeAlpha(0);
                    break;
                case MSG_ALPHA_1:
                    chestWidget.changeAlpha(1);
                    break;
                case MSG_ALPHA_2:
                    chestWidget.changeAlpha(2);
                    break;
                case MSG_ALPHA_3:
                    chestWidget.changeAlpha(3);
                    break;
                case MSG_MOVE_CHEST:
                    // Moves the chest using the room id stored by toRun, not the message object.
                    chestWidget.toMoveChest(mRid);
                    break;
            }
        }

    };

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public void toRun(String rid) {
        this.mRid = rid;
        // Cancelling earlier timers lets toRun be called again without two sets of ticks running
        // at once.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        progressValue = 0;
        setProgress(0);
        progressTimer = new Timer();
        new TimerTask() {
            @Override
            public void run() {
            }
        };
        // Runs every 200 ms, so filling the bar takes getMax() times 200 ms; the bar's own
        // getProgress() value is the count that gets raised.
        TimerTask progressTask = new TimerTask() {
            @Override
            public void run() {
                progressValue = getProgress() + 1;
                setProgress(progressValue);
                // Stops filling once the channel time has run out; at full progress the loading
                // label is no longer set, which leaves the label to the countdown tick.
                if (channelTime <= 0) {
                    progressTimer.cancel();
                } else if (progressValue < getMax()) {
                    setText(getResources().getString(R.string.player_chest_loading));
                }
            }
        };

        progressTimer.schedule(progressTask, 1, 200);
        //  CountdownTick
        countdownTimer = new Timer();
        TimerTask countTask = new TimerTask() {
            @Override
            public void run() {
                // Both counters drop every second from the start, including while the bar is still
                // loading, so the countdown shown after loading has already lost those seconds.
                channelTime--;
                timeLeft--;

                //判断状态
                if (channelTime <= 0) {
                    // Channel time running out overrides every other state: the countdown stops
                    // and the widget is told to move the chest for this room.
                    countdownTimer.cancel();
                    Message message = new Message();
                    message.what = MSG_MOVE_CHEST;
                    message.obj = mRid;
                    updateHandler.sendMessage(message);
                } else if (progressValue >= getMax()) {
                    tickInterval = 1000;
                    // After the countdown ends, timeLeft keeps falling below zero, so this branch
                    // stays chosen and alternates on blinkOn each second.
                    if (timeLeft <= 0) {
                        if (blinkOn) {
                            // Hard time is finished, so ticking stops and the chest is moved.
                            if (hardTimeLeft <= 0) {
                                countdownTimer.cancel();
                                Message message = new Message();
                                message.what = MSG_MOVE_CHEST;
                                updateHandler.sendMessage(message);
                            } else {
                                if (hardTimeLeft <= hardTimeWarn) {
                                    updateHandler.sendEmptyMessage(MSG_ALPHA_1);
                                }

                                hardTimeLeft--;
                            }

                            blinkOn = false;
                        } else {
                            chestFlag = PROGRESS_OVER;
                            updateHandler.sendEmptyMessage(MSG_BOX_OPEN);
                            blinkOn = true;
                        }
                    } else {
                        // The lowest thresholds are checked first so the latest matching fade
                        // stage wins; a time above timeWarn sends no fade message.
                        if (timeLeft <= (timeWarn / 3)) {
                            updateHandler.sendEmptyMessage(MSG_ALPHA_3);
                        } else if (timeLeft <= ((timeWarn / 3) * 2)) {
                            updateHandler.sendEmptyMessage(MSG_ALPHA_2);
                        } else if (timeLeft <= (timeWarn)) {
                            updateHandler.sendEmptyMessage(MSG_ALPHA_1);
                        }
                        // The box is closed on every countdown second, so it opens again only
                        // after the countdown ends.
                        updateHandler.sendEmptyMessage(MSG_BOX_CLOSE);
                        chestFlag = PROGRESS_TIMER;
                        String timer;
                        synchronized (timeFormat) {
                            // For example, 125 seconds becomes "02 : 05".
                            timer = timeFormat.format(timeLeft / 60) + " : " + timeFormat.format(timeLeft % 60);
                        }
                        setText(timer);
                    }
                }

            }
        };
        countdownTimer.schedule(countTask, 1, 1000);
    }

    /**
     * Formats the current countdown the same way as the tick label, under the same lock.
     */
    public String getTimeLeft() {
        String timer;
        synchronized (timeFormat) {
            timer = timeFormat.format(timeLeft / 60) + " : " + timeFormat.format(timeLeft % 60);
        }
        return timer;
    }

    /**
     * postInvalidate lets the timer threads request a redraw from off the UI thread.
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * Null restores the 180-second default; in both cases the fade threshold sits four seconds
     * below the new value.
     */
    public void setTimeNu(Integer nu) {
        if (nu != null) {
            timeLeft = nu;
            timeWarn = nu - 4;
        } else {
            timeLeft = 180;
            timeWarn = timeLeft - 4;
        }
    }

    public int getTimeNu() {
        return timeLeft;
    }

    public int getChestFlag() {
        return chestFlag;
    }

    public void setmChestWidget(UIPlayerChestWidget mChestWidget) {
        this.chestWidget = mChestWidget;
    }

    public int getTohardertime() {
        return hardTimeLeft;
    }

    /**
     * Values of zero or less are ignored, and the current hard time stays.
     */
    public void setTohardertime(int tohardertime) {
        if(tohardertime > 0){
            hardTimeLeft = tohardertime;
            hardTimeWarn = tohardertime - 4;
        }
    }

    public int getChanleTime() {
        return channelTime;
    }

    /**
     * Null falls back to 300 seconds, the same five minutes as the field's starting value.
     */
    public void setChanleTime(Integer channelTime) {
        if (channelTime == null) {
            this.channelTime = 300;
        } else {
            this.channelTime = channelTime;
        }
    }

    /**
     * Both timers are created by toRun, so calling this before toRun fails on null; after
     * cancelling, only toRun starts the ticks again.
     */
    public void tocancle() {
        progressTimer.cancel();
        countdownTimer.cancel();
    }
}
