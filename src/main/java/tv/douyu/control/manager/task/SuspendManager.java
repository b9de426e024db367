/*
 * Runs a sleep countdown for the player: it reads an on/off flag and a duration from Config,
 * builds a CountDownTimer that ticks each second, and writes the remaining time into the play
 * settings widget's tvTime view. getSuspendTimerInstance must run before start, cancel or
 * setSuspend, since they all use the timer field it fills. setSuspend(START) shows the label and
 * starts counting only while the config still enables a nonzero duration. When the count ends the
 * label is hidden and any screen wake lock from acquireWakeLock is released.
 */
package tv.douyu.control.manager.task;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.LogUtil;

import tv.douyu.control.api.Config;
import tv.douyu.view.activity.PlayerActivity;

public class SuspendManager {
	private PlayerActivity  activity;
	private boolean         suspendOn;
	private long            suspendTime;
	private Config          config;
	private SuspendTimerCount timer;
	public static final int CANCEL = 0;
	public static final int START = 1;
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Only snapshots the settings here; checkValid and getSuspendTimerInstance read Config again
	 * before each use.
	 */
	public SuspendManager(PlayerActivity act){
		this.activity = act;
		config = Config.getInstance(SoraApplication.getInstance());
		suspendOn = config.getIsSuspendOn();
		suspendTime = config.getmSuspendTime();
	}

	public void cancel() {
		timer.cancel();
	}
	public void start(){
		timer.start();
	}

	/**
	 * Returns null when no timer exists and checkValid fails. An existing timer is cancelled and
	 * replaced without checking the setting, so a changed duration takes effect at the next start.
	 * The duration goes to CountDownTimer as milliseconds.
	 */
	public SuspendTimerCount getSuspendTimerInstance(){
		suspendTime = config.getmSuspendTime();
		if(timer==null){
			if(checkValid()) {
				timer = new SuspendTimerCount(suspendTime, 1000);
				LogUtil.i("SuspendLog","timer == null new timer count");
			}
		}else{
			timer.cancel();
			timer = null;
			timer = new SuspendTimerCount(suspendTime,1000);
			LogUtil.i("SuspendLog","timer != null new timer count");
		}
		LogUtil.i("SuspendLog", "timer is : " + timer);
		return this.timer;
	}

	/**
	 * A null timer or any value other than CANCEL or START does nothing.
	 */
	public void setSuspend(int on) {
		if(timer!=null){
			switch (on){
				case CANCEL:
					timer.cancel();
					break;
				case START:
					if(checkValid()){
						activity.mUIPlayerInfoWidget.mRightWidget.mUIPlaySettingsWidget.tvTime.setVisibility(View.VISIBLE);
						timer.start();
					}
					break;
			}
		}
	}

	/**
	 * Also refreshes the suspendOn and suspendTime fields as a side effect.
	 */
	public boolean checkValid() {
		suspendOn = config.getIsSuspendOn();
		suspendTime = config.getmSuspendTime();
		if(suspendOn && suspendTime != 0) {
			LogUtil.i("SuspendLog","Check is Valid");
			return true;
		}
		return false;
	}

	public class SuspendTimerCount extends CountDownTimer{
		public long timetick;
		public SuspendTimerCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// timetick holds whole seconds left at the last tick, for example 1500 ms gives 1, so
			// the label is hidden only when the last tick came within two seconds of the end.
			if(timetick<=1) {
				activity.mUIPlayerInfoWidget.mRightWidget.mUIPlaySettingsWidget.tvTime.setVisibility(View.GONE);
			}
			releaseWakeLock();
			LogUtil.i("clock", "[onFinish]");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			timetick = millisUntilFinished/1000;
			activity.mUIPlayerInfoWidget.mRightWidget.mUIPlaySettingsWidget.tvTime.setText(DateUtils.formatTimeString(millisUntilFinished));
		}
	}

	/**
	 * Holds at most one lock: a repeat call while wakeLock is set does nothing, and
	 * releaseWakeLock clears the field so a later call can take a new one.
	 */
	public void acquireWakeLock(){
		LogUtil.i("clock", "[acquireWakeLock] outter");
		if(wakeLock==null){
			PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, PlayerActivity.class.getCanonicalName());
			wakeLock.acquire();
			LogUtil.i("clock", "[acquireWakeLock] inner");
		}
	}

	public void releaseWakeLock(){
		LogUtil.i("clock", "[releaseWakeLock] outter and mWakeLock=" + wakeLock + "mWakeLock.isHeld()=");
		if(wakeLock!=null&&wakeLock.isHeld()){
			wakeLock.release();
			wakeLock = null;
			LogUtil.i("clock", "[releaseWakeLock] inner");
		}
	}
}
