/*
 * Handler-thread job that adds the given count to the current store's reject-by-server counter;
 * before loading it does nothing, and errors are logged and reported with code 1005.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class RejectByServerJob implements Runnable {

	final StatisticsManager manager;

	final int count;

	public RejectByServerJob(StatisticsManager manager, int count) {
		this.manager = manager;
		this.count = count;
	}

	public void run() {
		if (!StatisticsManager.isLoaded(manager)) {
			return;
		}

		try {
			StatisticsManager.getCurrentStore(manager).addRejectByServer(count);
		} catch (Exception e) {
			PlayerLog.logError("onEventRejectByServer", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onEventRejectByServer error : " + e.toString());
		}
	}
}
