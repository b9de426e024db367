/*
 * Shows a seconds-based countdown on a Chronometer, using its tick callback as a once-per-tick
 * pulse. tickListener decrements remainingTime and updateDisplay renders it. initialTime holds the
 * value that reStart() falls back to. Callers set the time with initTime or reStart and drive
 * ticking with start/stop, directly or through onPause/onResume. These keep remainingTime, so the
 * count resumes where it stopped.
 */
package tv.douyu.portraitlive.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class CountDownTimerView extends Chronometer {

    public SimpleDateFormat dateFormat;
    /**
     * 当前剩余的时间
     */
    public long remainingTime;
    /**
     * 初始时间
     */
    public long initialTime;

    public OnTimeCompleteListener completeListener;

    /**
     * Pattern for times under an hour, set by setTimeFormat
     */
    private String timeFormat = "mm:ss";

    public CountDownTimerView(Context context) {
        this(context, null);
    }


    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        setOnChronometerTickListener(tickListener);
    }

    public Chronometer.OnChronometerTickListener tickListener = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Zero is reached in the decrement branch first, so completion comes one tick after
            // the display shows 00:00: from 1, one tick reports onTimeTick(0) and the next stops
            // and calls onTimeComplete.
            if (remainingTime <= 0) {
                remainingTime = 0;
                updateDisplay();
                if (remainingTime == 0) {
                    stop();
                    if (completeListener != null) {
                        completeListener.onTimeComplete();
                    }
                }
            } else {
                remainingTime--;
                updateDisplay();
                if (completeListener != null) {
                    completeListener.onTimeTick(remainingTime);
                }
            }
        }
    };

    public final void updateDisplay() {
        Timber.d("CountDown-------------------" + remainingTime);
        if (remainingTime <= 0) {
            remainingTime = 0;
        }

        // The caller's pattern is reapplied on every call below an hour, so setTimeFormat takes
        // effect at the next update; 125 shows "02:05" with the default, 3725 shows "01:02:05".
        if (remainingTime < 60 * 60) {
            dateFormat.applyPattern(timeFormat);
        } else {
            dateFormat.applyPattern("HH:mm:ss");
        }

        // Seconds become milliseconds of a GMT instant, so the clock fields read as a duration.
        setText(dateFormat.format(new Date(remainingTime * 1000)));
    }

    /**
     * 获取当前的剩余时间，以秒为单位
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * 初始时间
     *
     * @param time_s 时间以秒为单位
     */
    public void initTime(long time_s) {
        remainingTime = time_s;
        initialTime = time_s;
        updateDisplay();
    }

    public void onPause() {
        stop();
    }

    public void onResume() {
        start();
    }

    /**
     * 重新倒计时，在没有其他处理的情况下，倒计时时间跟初始化时间一致
     */
    public void reStart() {
        reStart(-1);
    }

    /**
     * 重新倒计时
     *
     * @param _time_s 指定秒，默认为-1，以初始化时间为准
     */
    public void reStart(long _time_s) {
        // -1 is the sentinel for reusing initialTime; any other value also becomes the new
        // initialTime for later reStart() calls.
        if (_time_s == -1) {
            remainingTime = initialTime;
        } else {
            remainingTime = _time_s;
            initialTime = _time_s;
        }
        start();
    }


    public void setTimeFormat(String format) {
        timeFormat = format;
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        completeListener = listener;
    }

    public interface OnTimeCompleteListener {

        void onTimeComplete();

        default void onTimeTick(long time) {
        }
    }

}
