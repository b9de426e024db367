/*
 * Draws in onDraw on the main thread, timed by the wall clock, where the library draws from a
 * handler thread of its own.
 */
package master.flame.danmaku.ui.widget;

// Stand-in for DanmakuFlameMaster's danmaku view: a small working overlay (more in the class comment).

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's danmaku view: a small working overlay. It keeps the danmaku it
 * is given (parsed by prepare() or added one by one), runs a danmaku clock from start(), and draws
 * each danmaku's text scrolling right to left across a free row while the clock is within its
 * display time. show/hide, pause/resume, seek, clear and release act on that clock and list.
 */
public class DanmakuView extends View {
    /** Time a danmaku takes to cross the view at scroll speed factor 1. */
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DanmakuContext context = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private boolean finishedReported;
    private long baseTime;
    private long startedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Drawing goes straight to the view's canvas here, with or without the cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public DanmakuContext getConfig() {
        return context;
    }

    /** Parses the danmaku with parser and reports prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        parser.setConfig(context).setTimer(timer);
        // Parses at once on the calling thread, where the library's prepare parses on its draw
        // thread and reports prepared() from there.
        IDanmakus parsed = parser.getDanmakus();
        synchronized (danmakus) {
            if (parsed != null) {
                danmakus.addAll(parsed.getCollection());
            }
        }
        handler.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Starts the danmaku clock at 0. */
    public void start() {
        start(0);
    }

    public void start(long position) {
        started = true;
        paused = false;
        seekTo(position);
    }

    public void stop() {
        started = false;
        baseTime = 0;
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            startedAt = SystemClock.elapsedRealtime();
            invalidate();
        }
    }

    public boolean isPaused() {
        return !started || paused;
    }

    public void seekTo(long position) {
        baseTime = position;
        startedAt = SystemClock.elapsedRealtime();
        finishedReported = false;
        synchronized (danmakus) {
            for (BaseDanmaku danmaku : danmakus) {
                danmaku.line = -1;
            }
        }
        invalidate();
    }

    /** The danmaku clock, in milliseconds. */
    public long getCurrentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.elapsedRealtime() - startedAt;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    /**
     * Returns nothing, where the library returns the position at which it paused.
     */
    public void hideAndPauseDrawTask() {
        hide();
        pause();
    }

    public void showAndResumeDrawTask(long position) {
        show();
        seekTo(position);
        resume();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (danmakus) {
            if (context.duplicateMerging && danmaku.text != null) {
                for (BaseDanmaku other : danmakus) {
                    if (Math.abs(other.getTime() - danmaku.getTime()) < duration()
                            && TextUtils.equals(other.text, danmaku.text)) {
                        return;
                    }
                }
            }
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    /** Removes every danmaku. */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // isClearDanmakusOnScreen is ignored and every danmaku goes, on screen or not, where the
        // library keeps the ones on screen when it is false.
        synchronized (danmakus) {
            danmakus.clear();
        }
        postInvalidate();
    }

    /** Clears the screen: the danmaku on it now are dropped. */
    public void clear() {
        long now = getCurrentTime();
        synchronized (danmakus) {
            danmakus.removeIf(danmaku -> onScreen(danmaku, now));
        }
        invalidate();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        stop();
        removeAllDanmakus(true);
        prepared = false;
    }

    private long duration() {
        return (long) (DURATION / context.scrollSpeedFactor);
    }

    private boolean onScreen(BaseDanmaku danmaku, long now) {
        return danmaku.getTime() <= now && now < danmaku.getTime() + duration();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (started && callback != null) {
            callback.updateTimer(timer);
        }
        if (!shown || !started || getWidth() == 0) {
            return;
        }
        boolean pending = false;
        List<BaseDanmaku> rows = new ArrayList<>();
        synchronized (danmakus) {
            for (Iterator<BaseDanmaku> it = danmakus.iterator(); it.hasNext(); ) {
                BaseDanmaku danmaku = it.next();
                if (danmaku.getTime() > now) {
                    pending = true;
                    continue;
                }
                if (!onScreen(danmaku, now)) {
                    if (danmaku.isLive) {
                        it.remove();
                    }
                    continue;
                }
                pending = true;
                draw(canvas, danmaku, now, rows);
            }
        }
        if (!pending && !finishedReported && callback != null) {
            finishedReported = true;
            callback.drawingFinished();
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, BaseDanmaku danmaku, long now, List<BaseDanmaku> rows) {
        paint.setTextSize((danmaku.textSize > 0 ? danmaku.textSize : 25) * context.scaleTextSize);
        context.cacheStuffer.measure(danmaku, paint, false);
        float rowHeight = danmaku.paintHeight;
        float progress = (now - danmaku.getTime()) / (float) duration();
        float left = getWidth() - progress * (getWidth() + danmaku.paintWidth);
        if (danmaku.line < 0) {
            int line = freeLine(danmaku, left, rowHeight, rows);
            if (line < 0) {
                return;
            }
            danmaku.line = line;
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
        while (rows.size() <= danmaku.line) {
            rows.add(null);
        }
        BaseDanmaku last = rows.get(danmaku.line);
        if (last == null || last.getTime() < danmaku.getTime()) {
            rows.set(danmaku.line, danmaku);
        }
        context.cacheStuffer.drawDanmaku(danmaku, canvas, left, getPaddingTop() + danmaku.line * rowHeight, paint, context);
    }

    /** The first row whose last danmaku has fully come in, or the least used one when overlap is allowed. */
    private int freeLine(BaseDanmaku danmaku, float left, float rowHeight, List<BaseDanmaku> rows) {
        int max = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / rowHeight);
        Integer configured = context.maximumLines.get(danmaku.getType());
        if (configured != null) {
            max = Math.min(max, configured);
        }
        for (int line = 0; line < Math.max(max, 1); line++) {
            BaseDanmaku last = line < rows.size() ? rows.get(line) : null;
            if (last == null || last.getTime() + duration() * last.paintWidth / (getWidth() + last.paintWidth) <= danmaku.getTime()) {
                return line;
            }
        }
        return Boolean.TRUE.equals(context.preventOverlapping.get(danmaku.getType())) ? -1 : 0;
    }
}
