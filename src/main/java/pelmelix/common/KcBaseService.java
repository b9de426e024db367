/*
 * Android service that hands out an IPC binder, sends client calls to handlers looked up by
 * service id, and keeps a registry of client callbacks that ipcCallToRemoteCliencts broadcasts to.
 * onCreate starts a dedicated handler thread and publishes the static instance. Each onBind copies
 * two boolean extras from the intent and posts initServices onto that thread, so setup runs off
 * the main thread and may still be running when the binder is first used. The binder methods
 * accept only serviceType 1. onDestroy stops the thread and clears the instance, after which
 * broadcasts return 2.
 */
package pelmelix.common;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import velnevel.cm;
import velnevel.cr;
import velnevel.cu;
import velnevel.cx;
import velnevel.db;
import velnevel.ev;
import velnevel.gh_2;
import velnevel.gi;
import velnevel.gi$1;
import velnevel.gk;
import velnevel.hp;
import velnevel.hz;

import pelmelix.common.gourd.GourdEnv;

public class KcBaseService extends Service {
	public static KcBaseService instance = null;
	/**
	 * Two-level map from serviceId to msgId to the callbacks registered for that pair. Every read
	 * and write happens inside synchronized(callbackRegistry), because the inner lists are plain
	 * ArrayLists.
	 */
	public Map<Integer, Map<Integer, List<IIpcCallback>>> callbackRegistry = new ConcurrentHashMap<Integer, Map<Integer, List<IIpcCallback>>>();

	public IIpcConnect.Stub ipcBinder = new IpcBinder();

	public HandlerThread initThread;
	/**
	 * Set in onCreate, and onBind posts to it; Android runs onCreate before onBind.
	 */
	public Handler initHandler;

	public class InitRunnable implements Runnable
	{
		public Intent intent = null;
		public InitRunnable(Intent intent)
		{
			this.intent = intent;
		}
		@Override
		public void run() {

			KcBaseService.initServices(KcBaseService.this, intent);
		}
	}

	/**
	 * Builds a fresh intent that carries only the hasPermmision and logEnable extras, each copied
	 * only when present, so initServices falls back to true and false otherwise. A null input
	 * gives null. If reading the extras throws, it returns an intent with both keys set explicitly
	 * to those same defaults.
	 */
	public static Intent copyIntentExtras(Intent origin)
	{
		boolean logEnable = false;
		boolean hasPermission = true;
		if (origin == null) {
			return null;
		}

		try {
			Intent intentDest = new Intent();
			Bundle bundle = origin.getExtras();
			if (bundle != null) {
				Bundle extraBundle = new Bundle();
				if (bundle.containsKey("hasPermmision")) {
					extraBundle.putBoolean("hasPermmision", bundle.getBoolean("hasPermmision", true));
				}
				if (bundle.containsKey("logEnable")) {
					extraBundle.putBoolean("logEnable", bundle.getBoolean("logEnable", false));
				}
				intentDest.putExtras(extraBundle);
			}

			return intentDest;
		}
		catch (Throwable err)
		{
			hz.c();
		}

		Intent extraIntent = new Intent();
		extraIntent.putExtra("hasPermmision", hasPermission);
		extraIntent.putExtra("logEnable", logEnable);
		return extraIntent;
	}


	/**
	 * Runs on initThread once for each posted bind. The whole body is wrapped so that any failure
	 * only prints a stack trace.
	 */
	public static void initServices(final KcBaseService service, final Intent intent) {
		try {
			boolean hasPermmision = true;
			boolean logEnable = false;
			if (intent != null) {
				hasPermmision = intent.getBooleanExtra("hasPermmision", true);
				logEnable = intent.getBooleanExtra("logEnable", false);
				// Reached only with a non-null intent; a null intent skips these two calls and
				// keeps the defaults true and false.
				hp.b(null);
				hp.a(null);
			}
			hz.a(logEnable);

			ev.a(service.getApplicationContext(), hasPermmision);
			ev.a(true);

			gk.a().b();

			// 监听网络连接变化
			gh_2 connectivityMonitor = gh_2.a();
			// This block has its own catch that swallows every failure, so the handler
			// registration after it still runs.
			try {
				connectivityMonitor.a = new Handler(cx.a(cu.class).a());
				IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				// The handler built above is passed as the scheduler, so the receiver's broadcasts
				// are delivered through it.
				ev.f().registerReceiver(connectivityMonitor.b, filter, null, connectivityMonitor.a);
				List<Integer> monitorCmds = new ArrayList<Integer>();
				monitorCmds.add(Integer.valueOf(6047));
				cx.a(cm.class).b(monitorCmds, connectivityMonitor.c);
			} catch (Throwable ignored) {
			}

			gi commandHandler = gi.a();
			List<Integer> handlerCmds = new ArrayList<Integer>();
			handlerCmds.add(Integer.valueOf(6276));
			handlerCmds.add(Integer.valueOf(6280));
			cx.a(cm.class).b(handlerCmds, new gi$1(commandHandler));
		}
		catch (Throwable err)
		{
			err.printStackTrace();
		}
	}

	/**
	 * Static forwarders used by the binder. Both return 0 in every case, because addCallback and
	 * removeCallback do.
	 */
	public static int registerCallbackFor(KcBaseService self, int serviceId, int msgId, IIpcCallback callback) {
		return self.addCallback(serviceId, msgId, callback);
	}

	public static int unregisterCallbackFor(KcBaseService self, int serviceId, int msgId, IIpcCallback callback) {
		return self.removeCallback(serviceId, msgId, callback);
	}

	/**
	 * Calls every callback registered for the serviceId and msgId pair while holding the registry
	 * lock, so a blocking callback also blocks registration. All callbacks share the same out
	 * bundle, so later ones see what earlier ones wrote. A callback that throws is caught and the
	 * loop moves on. Returns 2 when no instance exists; otherwise returns 0, even when no callback
	 * is registered.
	 */
	public static int ipcCallToRemoteCliencts(int serviceId, int msgId, Bundle data, Bundle out)
	{
		KcBaseService service = KcBaseService.instance;
		if (service == null) {
			return 2;
		}

		Map<Integer, Map<Integer, List<IIpcCallback>>> callbackRegistry = service.callbackRegistry;
		synchronized (callbackRegistry)
		{
			Map<Integer, List<IIpcCallback>> cbs = service.callbackRegistry.get(serviceId);
			if (cbs != null)
			{
				List<IIpcCallback> callbackList = cbs.get(msgId);
				if (callbackList != null)
				{
					for (IIpcCallback cb : callbackList) {
						try {
							cb.callback(serviceId, msgId, data, out);
						}
						catch (Throwable err) {
							hz.c();
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Each method returns 1 for a serviceType other than 1. The two call methods also return 4
	 * when no handler exists for the serviceId.
	 */
	private class IpcBinder extends IIpcConnect.Stub {
		private IpcBinder()
		{
		}

		@Override
		public int ipcCallAsync(int serviceType,  final int serviceId, final int msgId, final Bundle data, final IIpcCallback callback) {
			if (serviceType != 1) {
				return 1;
			}

			final db handler = getIpcHandler(serviceId);
			if (handler == null) {
				return 4;
			}

			// Handed to cx.a(cu.class).b with the label ipc_c2s. Any exception from the handler or
			// the callback is caught inside the task.
			cx.a(cu.class).b(new Runnable() {
				@Override
				public void run() {
					try {
						Bundle reply = new Bundle();
						handler.a(msgId, data, reply);
						if (callback != null) {
							callback.callback(serviceId, msgId, reply, null);
						}
					} catch (Throwable err) {
						hz.c();
					}
				}
			}, "ipc_c2s");

			return 0;
		}
		@Override
		public int ipcCallSync(int serviceType, int serviceId, int msgId, Bundle data, Bundle outReply) {
			if (serviceType != 1) {
				return 1;
			}
			final db handler = getIpcHandler(serviceId);
			if (handler == null) {
				return 4;
			}
			// Returns the handler's code unchanged, so its values share one range with the 1 and 4
			// returned above.
			return handler.a(msgId, data, outReply);
		}

		@Override
		public int registerCallback(int serviceType, int serviceId, int msgId, IIpcCallback callback)
		{
			if (serviceType != 1) {
				return 1;
			}
			return KcBaseService.registerCallbackFor(KcBaseService.this, serviceId, msgId, callback);
		}

		@Override
		public int unregisterCallback(int serviceType, int serviceId, int msgId, IIpcCallback callback) {
			if (serviceType != 1) {
				return 1;
			}
			return KcBaseService.unregisterCallbackFor(KcBaseService.this, serviceId, msgId, callback);
		}
	}

	/**
	 * Returns null when cx.a(cr.class) yields null; otherwise returns whatever that object maps
	 * serviceId to. A null result makes the binder methods return 4.
	 */
	public static db getIpcHandler(int serviceId) {
		cr service = cx.a(cr.class);
		if (service == null) {
			return null;
		}
		return service.a(serviceId);
	}

	/**
	 * Removing an unknown callback or pair does nothing. Emptied lists and maps are kept, not
	 * pruned.
	 */
	public final int removeCallback(int serviceId, int msgId, IIpcCallback callback) {
		synchronized (callbackRegistry)
		{
			Map<Integer, List<IIpcCallback>> msgCallbacks = callbackRegistry.get(serviceId);
			if (msgCallbacks == null) {
				return 0;
			}

			List<IIpcCallback> callbackList = msgCallbacks.get(msgId);
			if (callbackList == null) {
				return 0;
			}

			callbackList.remove(callback);
			return 0;
		}
	}

	/**
	 * Creates the inner map and list on demand. A callback already in the list, compared by
	 * equals, is not added again, so registering twice does not cause double delivery.
	 */
	public final int addCallback(int serviceId, int msgId, IIpcCallback callback) {
		synchronized (callbackRegistry)
		{
			Map<Integer, List<IIpcCallback>> msgCallbacks = callbackRegistry.get(serviceId);
			if (msgCallbacks == null) {
				msgCallbacks = new ConcurrentHashMap<Integer, List<IIpcCallback>>();
				callbackRegistry.put(serviceId, msgCallbacks);
			}

			List<IIpcCallback> callbackList = msgCallbacks.get(msgId);
			if (callbackList == null) {
				callbackList = new ArrayList<IIpcCallback>();
				msgCallbacks.put(msgId, callbackList);
			}

			if (!callbackList.contains(callback)) {
				callbackList.add(callback);
			}
		}
		return 0;
	}

	@Override
	public IBinder onBind(Intent intent) {
		hz.b("KcBaseService", "onBind");
		// Extras are copied before posting, so initServices sees only the two flags.
		Intent copy = copyIntentExtras(intent);
		try {
			// Sets the host context only when none is set yet. Failures are swallowed, so binding
			// still succeeds.
			if (GourdEnv.getInstance().getHostContext() == null) {
				GourdEnv.getInstance().setHostContext(this.getApplicationContext());
			}
		} catch (Throwable err) {
			hz.c();
		}

		// Initialization is queued on each onBind call, and the binder is returned before it
		// finishes.
		initHandler.post(new InitRunnable(copy));
		return ipcBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		hz.b("KcBaseService", "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		hz.b("KcBaseService", "onStart");
		super.onCreate();
		// From here until onDestroy, static broadcasts reach this instance.
		KcBaseService.instance = this;
		initThread = new HandlerThread("KcBaseServiceInitThread");
		initThread.start();
		initHandler = new Handler(initThread.getLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// new start requests arrive.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		hz.b("KcBaseService", "onDestroy");
		super.onDestroy();
		try {
			// quitSafely lets messages already due, such as a queued initServices, finish before
			// the looper stops; join then waits for the thread to end.
			this.initThread.quitSafely();
			this.initThread.join();
		}
		catch (InterruptedException err) {
			// If interrupted, the join is abandoned but the instance is still cleared below.
			hz.a("KcBaseService", err);
		}
		KcBaseService.instance = null;
	}
}
