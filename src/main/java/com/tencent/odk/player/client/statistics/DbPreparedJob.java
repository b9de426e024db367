/*
 * Handler-thread job that records the database state (the rebuild flag and local count) into the
 * statistics stores, marks the database prepared, and starts sending stored statistics if the
 * report service is connected.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class DbPreparedJob implements Runnable {

	final StatisticsManager manager;
	final boolean flag;
	final int count;

	public DbPreparedJob(StatisticsManager manager, boolean flag, int count) {
		this.manager = manager;
		this.flag = flag;
		this.count = count;
	}

	public void run() {
		// Before PreferenceLoadJob has finished, the stores do not exist yet, so the notice is
		// dropped.
		if (!StatisticsManager.isLoaded(manager)) {
			return;
		}

		try {
			StatisticsManager.applyDbState(manager, this.flag, this.count);
			// dbPrepared must be set before trySendStore, which returns early while it is false.
			StatisticsManager.setDbPrepared(manager, true);
			// Sending is only started while the report scheduler reports a connection; otherwise
			// stores wait for a later trySendStore.
			if (StatisticsManager.getStoreService(manager).isConnected()) {
				manager.trySendStore();
			}
		} catch (Exception e) {
			PlayerLog.logError("onDbPreparedOk", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onDbPreparedOk error : " + e.toString());
		}

	}

}
