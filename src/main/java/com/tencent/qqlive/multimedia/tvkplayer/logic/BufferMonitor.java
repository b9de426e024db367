/*
 * Detects playback stalls by polling the player position on a repeating timer, and asks a
 * BufferCallback to react when the position stops moving and to recover once it moves again.
 * Player events arrive through onEvent, which starts polling, pauses or stops it, marks the start
 * and end of a seek, or releases the monitor. Every field is guarded by lock, which the timer task
 * also takes for its whole tick body, so event handlers and ticks do not overlap. A seek opens a
 * time window from startTime to deadline, and whether checkPosition falls inside it decides which
 * callback handles a detected stall and which one later ends it.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

/**
 * Watches the playback position to detect stalled buffering and reports it to a callback.
 */
public class BufferMonitor implements PlayerPlugin
{
    private static final int STATE_IDLE = 1;
    private static final int STATE_ACTIVE = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;

    private static final int PENDING_NONE = 0;
    private static final int PENDING_PLAY = 1;

    /**
     * Guards all mutable fields below; setListener and clearListener take it too, since each tick
     * reads listener under it.
     */
    private final Object lock = new Object();
    private PlayerTimer timer;
    /**
     * Id returned by schedule; resetState sets it back to 0, and recovery tasks are posted only
     * while it is nonzero.
     */
    private int timerId = 0;
    private BufferCallback listener;

    /**
     * Position read on the previous tick, or 0 when there has been no reading since the last
     * reset; each tick compares the new position with it.
     */
    private long lastCheckTime = 0;
    /**
     * Latched true once two ticks read different positions and the earlier one is nonzero; until
     * then ticks only record the position.
     */
    private boolean stalled = false;
    private int equalCount = 0;

    private boolean buffering = false;
    /**
     * startTime and deadline bound the seek window in milliseconds: startTime is set when a seek
     * begins, and deadline is pushed far ahead, then narrowed when the seek ends; both become 0 on
     * reset, and deadline becomes 0 after a recovery.
     */
    private long startTime;
    private long deadline;
    /**
     * Wall-clock time of the last seen movement or seek start, tested against the seek window and
     * passed to seekWithin.
     */
    private long checkPosition = 0;
    /**
     * Records which stall action was taken, so that the matching recovery call is made: playFrom
     * for PENDING_PLAY, otherwise resumeAt.
     */
    private int pendingType = PENDING_NONE;
    private boolean seeking = false;
    private boolean released = false;
    private int state = STATE_IDLE;

    public interface BufferCallback {
        long getPosition();
        long getBufferedEnd();
        void seekWithin(long position, long bufferedEnd);
        void resumeAt(long position);
        void playFrom(long position);
        void updateBufferedEnd(long end);
    }

    /**
     * Restarts polling. An active or paused monitor is first torn down and reset, then a fresh
     * timer runs the tick with delay 0 and period check_buffing_time. Does nothing after release,
     * and leaves the timer null when init returns a negative value, so later posts are skipped.
     */
    private void startMonitor() {
        synchronized (lock) {
            if (released) {
                return;
            }
            if (state == STATE_ACTIVE || state == STATE_PAUSED) {
                stopTimer();
            }
            state = STATE_ACTIVE;
            if (timer != null) {
                return;
            }
            timer = new PlayerTimer();
            if (timer.init("TVK_SBufCk") < 0) {
                timer = null;
                return;
            }
            timerId = timer.schedule(0, PlayerConfig.check_buffing_time.getValue(), new Runnable() {
                public void run() {
                    long position;
                    long bufferedEnd;
                    synchronized (lock) {
                        // Ticks do nothing while paused or stopped, or when no listener is set.
                        if (listener == null || state != STATE_ACTIVE) {
                            return;
                        }
                        position = listener.getPosition();
                        bufferedEnd = BufferMonitor.this.lastCheckTime;

                        boolean wasStalled = stalled;
                        if (position != bufferedEnd && bufferedEnd > 0 && !wasStalled) {
                            wasStalled = true;
                        }
                        stalled = wasStalled;

                        // Before the latch is set, the tick only stores the position.
                        if (!wasStalled) {
                            BufferMonitor.this.lastCheckTime = position;
                            return;
                        }

                        // With equal_max_times 3, readings 1000, 2000, 2000, 2000, 2000 run as
                        // follows: the second tick sets the latch and resets the count, then the
                        // next three ticks raise it to 1, 2 and 3, and the fifth tick starts stall
                        // handling.
                        if (position == bufferedEnd && position > 0) {
                            if (++equalCount >= PlayerConfig.equal_max_times.getValue() && !buffering) {
                                // With compact checking on, a buffered end within
                                // secondbuffer_endtime_interval of the position (e.g. 500 ahead
                                // with an interval of 1000) skips this tick; equalCount stays
                                // raised, so the test runs again on the next tick.
                                if (PlayerConfig.secondbuffer_check_compact_enable.getValue()) {
                                    long bufEnd = listener.getBufferedEnd();
                                    if (bufEnd > 0 && bufEnd - position <= PlayerConfig.secondbuffer_endtime_interval.getValue()) {
                                        return;
                                    }
                                }
                                buffering = true;
                                // A stall whose last movement time lies inside the seek window is
                                // handled with updateBufferedEnd and PENDING_PLAY; otherwise
                                // seekWithin receives checkPosition and the stalled position.
                                if (startTime <= checkPosition && checkPosition <= deadline) {
                                    listener.updateBufferedEnd(position);
                                    pendingType = PENDING_PLAY;
                                } else {
                                    listener.seekWithin(checkPosition, position);
                                    pendingType = PENDING_NONE;
                                }
                            }
                        } else {
                            // The position has moved: record the time, and if a stall is being
                            // handled, end it with the call that matches pendingType and close the
                            // seek window.
                            checkPosition = System.currentTimeMillis();
                            if (buffering) {
                                if (pendingType == PENDING_PLAY) {
                                    listener.playFrom(position);
                                } else {
                                    listener.resumeAt(position);
                                }
                                deadline = 0;
                            }
                            buffering = false;
                            equalCount = 0;
                        }
                        lastCheckTime = position;
                    }
                }
            });
        }
    }

    /**
     * Called with lock held; leaves state PAUSED, drops the timer and clears all tracking through
     * resetState.
     */
    private void stopTimer() {
        state = STATE_PAUSED;
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        resetState();
    }

    private void resetState() {
        buffering = false;
        stalled = false;
        lastCheckTime = 0;
        timerId = 0;
        equalCount = 0;
        startTime = 0;
        deadline = 0;
        checkPosition = 0;
        pendingType = PENDING_NONE;
        seeking = false;
    }

    /**
     * Full stop: state ends as STOPPED, not PAUSED, so resumeBuffering has no effect and only
     * startMonitor resumes polling.
     */
    private void pause() {
        synchronized (lock) {
            stopTimer();
            state = STATE_STOPPED;
        }
    }

    /**
     * Suspends polling while keeping the timer, since ticks return early while PAUSED. Clears the
     * movement latch, so a fresh reference position is taken after resuming.
     */
    private void pauseBuffering() {
        synchronized (lock) {
            if (state == STATE_PAUSED) {
                return;
            }
            state = STATE_PAUSED;
            stalled = false;
            lastCheckTime = 0;
            // Ends a stall that is being handled; pending and listener are copied into finals, so
            // the posted task uses these values after the fields are cleared.
            if (buffering) {
                final int pending = pendingType;
                final BufferCallback callback = listener;
                buffering = false;
                equalCount = 0;
                seeking = false;
                if (pending == PENDING_PLAY) {
                    deadline = 0;
                }
                pendingType = PENDING_NONE;
                if (timer != null && timerId != 0) {
                    timer.post(0, new Runnable() {
                        public void run() {
                            if (callback != null) {
                                if (pending == PENDING_PLAY) {
                                    callback.playFrom(callback.getPosition());
                                } else {
                                    callback.resumeAt(callback.getPosition());
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Only moves PAUSED back to ACTIVE; IDLE and STOPPED stay as they are.
     */
    private void resumeBuffering() {
        synchronized (lock) {
            if (state == STATE_PAUSED) {
                state = STATE_ACTIVE;
            }
        }
    }

    /**
     * Opens the seek window. checkPosition is set to the seek start time, so it lies inside the
     * window and a stall during the seek takes the updateBufferedEnd path. A stall already being
     * handled is ended first through a posted recovery call.
     */
    private void onSeekStart() {
        synchronized (lock) {
            startTime = System.currentTimeMillis();
            // Keep the seek range open until the seek completes.
            deadline = startTime + 1073741823;

            if (buffering) {
                final int pending = pendingType;
                final BufferCallback callback = listener;
                if (timer != null && timerId != 0) {
                    timer.post(0, new Runnable() {
                        public void run() {
                            if (callback != null) {
                                if (pending == PENDING_PLAY) {
                                    callback.playFrom(callback.getPosition());
                                } else {
                                    callback.resumeAt(callback.getPosition());
                                }
                            }
                        }
                    });
                }
            }

            equalCount = 0;
            checkPosition = System.currentTimeMillis();
            seeking = true;
            buffering = false;
            pendingType = PENDING_NONE;
        }
    }

    /**
     * Closes the window at the current time, extended by seek_complete_delay when compact checking
     * is on, so movement seen within that delay still counts as inside the seek.
     */
    private void onSeekEnd() {
        synchronized (lock) {
            seeking = false;
            deadline = System.currentTimeMillis();
            if (PlayerConfig.secondbuffer_check_compact_enable.getValue()) {
                deadline += PlayerConfig.seek_complete_delay.getValue();
            }
        }
    }

    /**
     * After this, startMonitor returns at once and ticks find no listener; state is left
     * unchanged.
     */
    private void release() {
        synchronized (lock) {
            released = true;
            listener = null;
            if (timer != null) {
                timer.stop();
                timer = null;
            }
        }
    }

    @Override
    public void onEvent(int event, int arg1, int arg2, String msg, Object extra) {
        switch (event) {
            case 5:
                startMonitor();
                break;
            case 113:
            case 5308:
            case 107:
            case 108:
                pause();
                break;
            case 109:
                onSeekStart();
                break;
            case 110:
                onSeekEnd();
                break;
            case 104:
            case 900:
            case 5303:
            case 5401:
                pauseBuffering();
                break;
            case 103:
            case 105:
            case 901:
            case 5304:
            case 5402:
                resumeBuffering();
                break;
            case 1000:
                release();
                break;
        }
    }

    public void setListener(BufferCallback callback) {
        synchronized (lock) {
            listener = callback;
        }
    }

    public void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }
}
