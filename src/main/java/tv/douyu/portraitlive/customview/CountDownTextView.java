/*
 * Drives a text view's time display through a listener, either counting down with a CountDownTimer
 * or counting up through a Handler loop. The view never sets its own text; each step hands the
 * listener a raw number and a formatted string. Both startCountDownTime overloads cancel any
 * running timer before creating a new one. cancleTime and onDetachedFromWindow stop both the timer
 * and any queued count-up step. dateFormat is shared state: the first countdown overload and
 * startTime each reset its pattern before use, and it stays on GMT so a millisecond count formats
 * as a plain duration.
 */
package tv.douyu.portraitlive.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CountDownTextView extends AppCompatTextView {
    public CountDownTimer countDownTimer;
    public OnCountDownListener listener;
    public SimpleDateFormat dateFormat;
    /**
     * Step added on each count-up message, in milliseconds as far as dateFormat is concerned;
     * startTime overwrites it.
     */
    public long addTime = 1000;
    /**
     * Built with the no-looper Handler constructor, so it binds to the looper of the thread that
     * creates the view; every count-up post and removal goes through this one instance.
     */
    public Handler handler = new MyHandler(this);

    public CountDownTextView(Context context) {
        super(context);
        initDateFormat();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDateFormat();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDateFormat();
    }


    /**
     * Zero offset matters because format(long) treats the value as an epoch instant: 3725000 ms
     * renders as "01:02:05" in GMT, while a local zone would shift the hours.
     */
    private void initDateFormat() {
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    /**
     * Stops the countdown and drops any queued count-up step; the listener stays attached, so a
     * later start reuses it.
     */
    public void cancleTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            listener = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void setCountDownTimerListener(OnCountDownListener listener) {
        this.listener = listener;
    }


    /**
     * totalTime is in seconds, while seconds is the tick interval in milliseconds, as handed to
     * CountDownTimer.
     */
    public void startCountDownTime(long totalTime, final long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // totalTime is in seconds. Under one hour the pattern switches to mm:ss, so 125 seconds
        // shows "02:05"; from one hour on it is HH:mm:ss again.
        if (totalTime / 3600 <= 0) {//显示时间是00:00，去掉小时，只到分钟
            dateFormat = new SimpleDateFormat("mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        } else {
            initDateFormat();
        }
        // The extra 500 ms keeps integer division from landing one step low: with totalTime 10 and
        // interval 1000, a first tick near 10500 gives updateTime(10) and "00:10".
        countDownTimer = new CountDownTimer(totalTime * 1000 + 500, seconds) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Reports how many whole intervals remain, which equals seconds only when the
                    // interval is 1000.
                    listener.updateTime(millisUntilFinished / seconds);
                    listener.updateFormatTime(dateFormat.format(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();

    }


    /**
     * Same countdown without touching dateFormat; enabled false silences ticks but onFinish still
     * fires, and the "formatted" string is just the millisecond count.
     */
    public void startCountDownTime(long totalTime, final long seconds, final boolean enabled) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(totalTime * 1000 + 500, seconds) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null && enabled) {
                    listener.updateTime(millisUntilFinished / seconds);
                    listener.updateFormatTime(String.valueOf(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();

    }


    /**
     * Count-up from time in HH:mm:ss, advancing by addTime per step. Pending posts are cleared
     * first so only one loop runs. dispatchMessage calls handleMessage synchronously, so the first
     * update happens right away on the caller's thread.
     */
    public void startTime(long time, int addTime) {
        initDateFormat();
        this.addTime = addTime;
        handler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = time;
        handler.dispatchMessage(message);
    }

    public static class MyHandler extends Handler {

        public WeakReference<CountDownTextView> viewRef;

        public MyHandler(CountDownTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownTextView view = viewRef.get();
            if (view != null && msg != null) {

                // msg.obj must hold a boxed long, as startTime and the re-post below supply. The
                // first report is already time plus addTime: startTime(0, 1000) shows "00:00:01".
                long newTime = ((long) msg.obj + view.addTime);
                if (view.listener != null) {
                    view.listener.updateTime(newTime);
                    view.listener.updateFormatTime(view.dateFormat.format(newTime));
                }
                // Each step re-arms itself one second later on the same handler, so the loop runs
                // until cancleTime or detachment clears the queue; addTime sets the step size, not
                // the delay.
                postDelayed(() -> {
                    Message newMsg = new Message();
                    newMsg.obj = newTime;
                    view.handler.dispatchMessage(newMsg);
                }, 1000);
            }
        }
    }

    public interface OnCountDownListener {

        void updateTime(long timeStamp);

        void updateFormatTime(String time);

        void onFinish();
    }
}
