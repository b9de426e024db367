/*
 * Runs as a started background service that cleans memory through MemoryUtils every 150 seconds
 * and then checks whether memory is low. The check runs on the Timer's own thread, so a low
 * reading is passed as a Handler message and the toast is shown from the handler's thread.
 * onStartCommand starts the timer once per service instance, and onDestroy cancels it.
 */
package tv.douyu.misc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.douyu.misc.util.MemoryUtils;

/**
 * Des: 内存检测服务，如果内存不足，则通知用户清理内存
 * 
 */
public class MemoryService extends Service {

	private static final String TAG = "ZC_DYIntentService";
	private static final boolean debugEnabled = false;

	// 每隔多久检测一次内存大小
	private static final long CHECK_INTERVAL_MS = 150 * 1000;

	private static final int MSG_LOW_MEMORY = 100;
	private Timer timer = new Timer();;
	/**
	 * Set after the first schedule so that later start commands do not add more timer tasks.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOW_MEMORY:
				showToast("你的手机内存不足，请手动清理手机后台程序或重启手机");
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public static void startMemorService(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MemoryService.class);
		context.startService(intent);
	}

	public static void stopMemorService(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MemoryService.class);
		context.stopService(intent);
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "[onCreate]");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startCleanTask();
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand and starts the timer again.
		return START_STICKY;
	}

	private void startCleanTask() {
		if (running.get()) {
			Log.e(TAG, "[doSomeThingRepeatedly] already running");
			return;
		}
		// A delay of 0 runs the first check at once; later checks follow every CHECK_INTERVAL_MS.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				MemoryUtils.cleanMemory(MemoryService.this);
				if (MemoryUtils.lowMemory(MemoryService.this)) {
					// Removing any queued message first means several low readings that arrive
					// before the handler runs collapse into one toast.
					handler.removeMessages(MSG_LOW_MEMORY);
					handler.sendEmptyMessage(MSG_LOW_MEMORY);
				}
			}
		}, 0, CHECK_INTERVAL_MS);
		running.set(true);
	}

	private void stopCleanTask() {
		if (timer != null) {
			// A cancelled Timer takes no new tasks, so this instance cannot restart the check
			// after onDestroy.
			timer.cancel();
		}
		running.set(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopCleanTask();
		Log.d(TAG, "[onDestroy]");
	}
}
