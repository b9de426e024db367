/*
 * Per-process collector of daily counters for the boss_cmd_vv event, with one StatisticsStore per
 * day saved as a preference file. Static notify methods filter by the config switch and event
 * name, then queue small jobs onto one single-thread handler, so all store updates run in order on
 * that thread. PreferenceLoadJob is queued first in the constructor and sets loaded; jobs queued
 * before that finishes do nothing. Older day stores are sent oldest first: trySendStore queues
 * StoreDeleteJob, the HTTP result comes back through ReportCallback, and StoreSendOkJob removes
 * the sent store and tries the next one.
 */
package com.tencent.odk.player.client.statistics;

import android.content.Context;

import com.tencent.odk.player.client.util.ErrorLogger;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.SingleThreadExecutor;
import com.tencent.odk.player.client.repository.DeviceInfo;
import com.tencent.odk.player.client.repository.StatConfigChecker;
import com.tencent.odk.player.client.service.report.ReportScheduler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StatisticsManager {
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile StatisticsManager instance = null;
	/**
	 * Built once per process by buildCacheKeyPrefix and shared by every store file name.
	 */
	private static String cacheKeyPrefix = null;
	private Context context = null;// 所用用的上下文
	private SingleThreadExecutor handler = null;// 单线程运行模式，所有任务加入到到队列里面执行
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
	/**
	 * Older day stores, sorted by name so index 0 is the oldest; loadStores keeps at most 6.
	 */
	private List stores = new ArrayList(6);
	private StatisticsStore currentStore;// 当前数据
	private ReportScheduler storeService;// 上报服务
	private File storeDir;// 存数文件的目录
	/**
	 * Today's date in yyyyMMdd form, empty until PreferenceLoadJob sets it.
	 */
	private String dateKey = "";
	private String preferencePath = null;
	/**
	 * The three flags are volatile because trySendStore and jobs read them from threads other than
	 * the handler.
	 */
	private volatile boolean dbPrepared = false;
	private volatile boolean sending = false;
	private volatile boolean loaded = false;

	private StatisticsManager(Context context) {
		// A null context is logged and raised as NullPointerException; the notify methods catch it
		// because it is an Exception.
		if (context == null) {
			ErrorLogger.logError("context is null");
			throw new NullPointerException();
		} else {
			this.context = context.getApplicationContext();
			if (this.context == null) {
				this.context = context;// 没找到application使用，使用比较危险
			}
		}
		this.handler = new SingleThreadExecutor("player_odk_statistics_handler", false);
		try {
			// Queued first on the single-thread handler, so loading runs before any event job
			// queued afterwards.
			this.handler.execute(new PreferenceLoadJob(this));
		} catch (Throwable error) {
			PlayerLog.logError("ExceptionReportManager init", error);
		}
	}

	/**
	 * Loads day stores other than today's from storeDir: it keeps names that start with the prefix
	 * but not with prefix plus today's key, strips ".xml", sorts them and keeps the newest six.
	 * Because the date part is yyyyMMdd, name order is date order; with 8 matching files, count is
	 * 2, the two first names are deleted and six stores are added.
	 */
	private void loadStores() {
		File dir = this.storeDir;
		File[] files = dir.listFiles();
		// listFiles returns null when the directory cannot be listed, and then no stores are
		// loaded.
		if (files != null) {
			if (files.length == 0) {
				return;
			}

			List names = new ArrayList(10);
			for (File file : files) {
				String name = file.getName();
				if (!name.startsWith(cacheKeyPrefix + this.dateKey) && name.startsWith(cacheKeyPrefix)) {
					// replace drops every ".xml" in the name, not only the suffix.
					name = name.replace(".xml", "");
					names.add(name);
				}
			}

			int size = names.size();
			if (size != 0) {
				if (size > 1) {
					Collections.sort(names);
				}

				if (size > 6) {
					int count = size - 6;

					// 删除最旧的文件，只保留6个
					for (int deleted = 0; deleted < count; ++deleted) {
						String oldest = (String) names.get(0);
						// Removing index 0 each time shifts the list, so each pass deletes the
						// current oldest name.
						this.deleteStoreFile(oldest);
						names.remove(0);
					}

					size = 6;
				}

				for (int index = 0; index < size; ++index) {
					String storeName = (String) names.get(index);
					// Each loaded store is created with today's date key, the same one used for
					// the current store.
					this.stores.add(new StatisticsStore(this.context, storeName, this.dateKey));
				}
			}
		}

	}

	/**
	 * Deletes the preference file named sName.xml in the preference directory; a failed delete is
	 * silent, only success is logged.
	 */
	private void deleteStoreFile(String sName) {
		File file = new File(this.preferencePath, sName + ".xml");
		if (file.delete()) {
			PlayerLog.logDebug(sName + " delete ok");
		}

	}

	/**
	 * Same as deleteStoreFile but takes the name from the store; the store is not removed from the
	 * list here.
	 */
	private void deleteStore(StatisticsStore store) {
		File file = new File(this.preferencePath, store.getName() + ".xml");
		if (file.delete()) {
			PlayerLog.logDebug(store.getName() + " delete ok");
		}

	}

	/**
	 * Each private event method only queues a job, so the counter change happens on the handler
	 * thread in the order events arrived.
	 */
	private void rejectByLength(String event) {
		this.handler.execute(new RejectByLengthJob(this));
	}

	private void onEvent(String event) {
		this.handler.execute(new OnEventJob(this));
	}

	private void onEventSendFailed(String event, int count) {
		this.handler.execute(new EventSendFailJob(this, count));
	}

	private void onEventSendOk(String event, int count) {
		this.handler.execute(new EventSendOkJob(this, count));
	}

	private void rejectByDb(String event) {
		this.handler.execute(new RejectByDbJob(this));
	}

	private void onEventRejectByServer(String event, int count) {
		this.handler.execute(new RejectByServerJob(this, count));
	}

	private void onDbPrepared(boolean rebuild, int localCount) {
		this.handler.execute(new DbPreparedJob(this, rebuild, localCount));
	}

	/**
	 * Writes the date key, local count and rebuild flag into today's store and, if any older store
	 * exists, into the newest one (the last in the sorted list).
	 */
	private void updateStats(boolean rebuild, int localCount) {
		this.currentStore.update(this.dateKey, localCount, rebuild);
		if (this.stores.size() != 0) {
			((StatisticsStore) this.stores.get(this.stores.size() - 1)).update(this.dateKey, localCount, rebuild);
		}

	}

	/**
	 * Queued rather than set directly so the flag change is ordered with the other handler jobs.
	 */
	public void resetSending() {
		this.handler.execute(new ResetSendingJob(this));
	}

	/**
	 * Removal of the sent store and the next send run on the handler thread through
	 * StoreSendOkJob.
	 */
	public void onStoreSendOk(StatisticsStore store) {
		this.handler.execute(new StoreSendOkJob(this, store));
	}

	/**
	 * Starts sending the oldest store only when the config is enabled, stores exist, the database
	 * is prepared and nothing is sending; these checks read the volatile flags from the calling
	 * thread, and StoreDeleteJob checks sending and loaded again on the handler.
	 */
	public void trySendStore() {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if (this.stores.size() == 0 || !this.dbPrepared || this.sending) {
			return;
		}
		this.handler.execute(new StoreDeleteJob(this));
	}

	/**
	 * Only the context of the first successful call is used; later contexts are ignored.
	 */
	public static StatisticsManager getInstance(Context context) {
		if (instance == null) {
			synchronized (StatisticsManager.class) {
				if (instance == null) {
					instance = new StatisticsManager(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Builds the prefix lazily from the process name, e.g. process main gives
	 * podk_main_boss_cmd_vv_, to which store names append the date key.
	 */
	private static final String buildCacheKeyPrefix(Context context) {
		if (cacheKeyPrefix == null) {
			String processName = DeviceInfo.getProcessName(context);
			cacheKeyPrefix = "podk" + "_" + processName + "_boss_cmd_vv" + "_";
		}

		return cacheKeyPrefix;
	}

	public static void notifyEventRejectByLength(Context context, String event) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		// Only the boss_cmd_vv event is counted; every other event name is ignored, and the same
		// filter guards the other notify methods except notifyDbPrepared.
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.rejectByLength(event);
			} catch (Exception error) {
				// Errors, including the NullPointerException from a first call with a null
				// context, are logged and not passed to the caller.
				PlayerLog.logError("onEventRejectByLength", error);
			}
		}

	}

	public static void notifyEvent(Context context, String event) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.onEvent(event);
			} catch (Exception error) {
				PlayerLog.logError("onEvent", error);
			}
		}

	}

	public static void notifyEventSendFailed(Context context, String event, int count) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.onEventSendFailed(event, count);
			} catch (Exception error) {
				PlayerLog.logError("onEventSendOk", error);
			}
		}

	}

	public static void notifyEventSendOk(Context context, String event, int count) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.onEventSendOk(event, count);
			} catch (Exception error) {
				PlayerLog.logError("onEventSendOk", error);
			}
		}

	}

	public static void notifyEventRejectByDb(Context context, String event) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.rejectByDb(event);
			} catch (Exception error) {
				PlayerLog.logError("onEventRejectByDb", error);
			}
		}

	}

	public static void notifyEventRejectByServer(Context context, String event, int count) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		if ("boss_cmd_vv".equals(event)) {
			try {
				StatisticsManager mng = getInstance(context);
				mng.onEventRejectByServer(event, count);
			} catch (Exception error) {
				PlayerLog.logError("onEventRejectByServer", error);
			}
		}

	}

	/**
	 * Unlike the event notifiers, this has no event name filter and is forwarded whenever the
	 * config is enabled.
	 */
	public static void notifyDbPrepared(Context context, boolean rebuild, int localCount) {
		if (!StatConfigChecker.isEnabled()) {
			return;
		}
		try {
			StatisticsManager mng = getInstance(context);
			mng.onDbPrepared(rebuild, localCount);
		} catch (Exception error) {
			PlayerLog.logError("onDbPreparedOk", error);
		}

	}

	public static String getCacheKeyPrefix(Context context) {
		return buildCacheKeyPrefix(context);
	}

	/**
	 * The static getters and setters below give the package's job classes access to private state;
	 * each setter returns the value it stored.
	 */
	public static boolean setDbPrepared(StatisticsManager param, boolean value) {
		param.dbPrepared = value;
		return value;
	}

	public static List getStores(StatisticsManager param) {
		return param.stores;
	}

	public static ReportScheduler getStoreService(StatisticsManager param) {
		return param.storeService;
	}

	public static String getDateKey(StatisticsManager param) {
		return param.dateKey;
	}

	public static StatisticsStore getCurrentStore(StatisticsManager param) {
		return param.currentStore;
	}

	/**
	 * Deletes only the store's file; StoreSendOkJob removes it from the list separately.
	 */
	public static void removeStore(StatisticsManager param, StatisticsStore store) {
		param.deleteStore(store);
	}

	public static void reloadStores(StatisticsManager param) {
		param.loadStores();
	}

	public static void applyDbState(StatisticsManager param, boolean rebuild, int localCount) {
		param.updateStats(rebuild, localCount);
	}

	public static ReportScheduler setStoreService(StatisticsManager param, ReportScheduler service) {
		param.storeService = service;
		return service;
	}

	public static File setStoreDir(StatisticsManager param, File dir) {
		param.storeDir = dir;
		return dir;
	}

	public static SimpleDateFormat getDateFormat(StatisticsManager param) {
		return param.dateFormat;
	}

	public static String setDateKey(StatisticsManager param, String key) {
		param.dateKey = key;
		return key;
	}

	public static String setPreferencePath(StatisticsManager param, String path) {
		param.preferencePath = path;
		return path;
	}

	public static String getPreferencePath(StatisticsManager param) {
		return param.preferencePath;
	}

	public static Context getContext(StatisticsManager param) {
		return param.context;
	}

	public static boolean setLoaded(StatisticsManager param, boolean value) {
		param.loaded = value;
		return value;
	}

	public static StatisticsStore setCurrentStore(StatisticsManager param, StatisticsStore store) {
		param.currentStore = store;
		return store;
	}

	public static boolean isSending(StatisticsManager param) {
		return param.sending;
	}

	public static boolean isLoaded(StatisticsManager param) {
		return param.loaded;
	}

	public static boolean setSending(StatisticsManager param, boolean value) {
		param.sending = value;
		return value;
	}
}
