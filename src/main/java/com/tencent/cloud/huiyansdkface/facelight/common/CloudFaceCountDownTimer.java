package com.tencent.cloud.huiyansdkface.facelight.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Ticks are driven by messages on a Handler; start, cancel and message handling all hold this
 * instance's lock.
 */
public abstract class CloudFaceCountDownTimer {

	/**
	 * Total duration of the countdown in millis.
	 */
	private final long millisInFuture;

	/**
	 * The interval in millis that the user receives callbacks
	 */
	private final long countDownInterval;

	/**
	 * elapsedRealtime() at which the countdown should stop.
	 */
	private long          stopTimeInFuture;
	private boolean cancelled = false;

	/**
	 * @param millisInFuture    The number of millis in the future from the call
	 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                          is called.
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	public CloudFaceCountDownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	/**
	 * Cancel the countdown.
	 */
	public final synchronized void cancel() {
		cancelled = true;
		// Removing queued messages stops further ticks; the cancelled flag also stops a message
		// that is already waiting on the lock.
		handler.removeMessages(1);
	}

	/**
	 * Start the countdown.
	 */
	public final synchronized CloudFaceCountDownTimer start() {
		cancelled = false;
		// A zero or negative duration calls onFinish at once, with no ticks.
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		// elapsedRealtime is used so wall-clock changes do not move the deadline.
		stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
		// The first message is sent without delay, so the first onTick comes right after start.
		handler.sendMessage(handler.obtainMessage(1));
		return this;
	}


	/**
	 * Callback fired on regular interval.
	 *
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			synchronized (CloudFaceCountDownTimer.this) {
				if (cancelled) {
					return;
				}

				final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

				if (millisLeft <= 0) {
					onFinish();
				} else if (millisLeft < countDownInterval) {
					// no tick, just delay until done
					sendMessageDelayed(obtainMessage(1), millisLeft);
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);

					// take into account user's onTick taking time to execute
					long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

					// special case: user's onTick took more than interval to
					// complete, skip to next interval
					while (delay < 0) {
						// Needs a positive interval or this loop never ends. Example: interval
						// 1000 and onTick took 2500 gives -1500, then -500, then 500.
						delay += countDownInterval;
					}
					sendMessageDelayed(obtainMessage(1), delay);
				}
			}
		}
	};
}
