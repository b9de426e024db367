/*
 * Delayed loader run first on the statistics handler thread. It finds the directory holding the
 * default SharedPreferences files, then sets up the manager's path, today's date key, the current
 * store, the report scheduler and the list of older stores, and only then marks the manager
 * loaded. Every counter job checks that flag, so nothing touches the stores before this job
 * completes.
 */
package com.tencent.odk.player.client.statistics;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;
import com.tencent.odk.player.client.service.report.ReportScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

class PreferenceLoadJob implements Runnable {

	final StatisticsManager manager;

	PreferenceLoadJob(StatisticsManager manager) {
		this.manager = manager;
	}

	// 通过反射读取SharedPreferences的文件，得到其所在目录
	private File findPreferenceDir() {

		// Reads the private field mFile of the SharedPreferences object by reflection and returns
		// its parent directory; any failure is logged, reported with code 1005, and yields null.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(StatisticsManager.getContext(manager));
		try {
			Field f = pref.getClass().getDeclaredField("mFile");
			f.setAccessible(true);
			File mFile = (File) f.get(pref);
			return mFile.getParentFile();
		} catch (Throwable error) {
			PlayerLog.logWarnError("getPreferenceDirFile", error);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(error, 1005, "StatisticsManager getPreferenceDirFile error : " + error.toString());

		}
		return null;
	}

	public void run() {
		try {
			File file = this.findPreferenceDir();
			// Without the directory nothing is set up and loaded stays false, so all later counter
			// jobs keep skipping.
			if (file == null) {
				return;
			}
			StatisticsManager.setPreferencePath(manager, file.getAbsolutePath());
			PlayerLog.logDebug("preference path : " + StatisticsManager.getPreferencePath(manager));
			// The store directory and the preference path point at the same folder; loadStores
			// lists files in storeDir and deleteStore deletes under preferencePath.
			StatisticsManager.setStoreDir(manager, new File(StatisticsManager.getPreferencePath(manager)));

			// The date key uses the manager's yyyyMMdd format, so today's store name is the cache
			// key prefix followed by eight digits.
			StatisticsManager.setDateKey(manager, StatisticsManager.getDateFormat(manager).format(new Date(System.currentTimeMillis())));
			StatisticsManager
					.setCurrentStore(manager, new StatisticsStore(StatisticsManager.getContext(manager), StatisticsManager.getCacheKeyPrefix(StatisticsManager.getContext(manager))
							+ StatisticsManager.getDateKey(manager), StatisticsManager.getDateKey(manager)));
			StatisticsManager.setStoreService(manager, ReportScheduler.getInstance(StatisticsManager.getContext(manager)));
			StatisticsManager.reloadStores(manager);
			// loaded is set last so jobs never see a partly set up manager.
			StatisticsManager.setLoaded(manager, true);
		} catch (Exception e) {
			PlayerLog.logWarnError("DelayedLoadJob", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "StatisticsManager DelayedLoadJob error : " + e.toString());
		}
	}

}
