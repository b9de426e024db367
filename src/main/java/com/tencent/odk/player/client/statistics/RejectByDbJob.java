/*
 * Handler-thread job that increments the current store's reject-by-database counter by one, once
 * the manager is loaded; errors are logged and reported with code 1005.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class RejectByDbJob implements Runnable {

	final StatisticsManager manager;

	public RejectByDbJob(StatisticsManager manager) {
		this.manager = manager;
	}

	public void run() {
		if (!StatisticsManager.isLoaded(manager)) {
			return;
		}

		try {
			StatisticsManager.getCurrentStore(manager).addRejectByDb(1);
		} catch (Exception e) {
			PlayerLog.logError("onEventRejectByDb", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onEventRejectByDb error : " + e.toString());
		}
	}

}
