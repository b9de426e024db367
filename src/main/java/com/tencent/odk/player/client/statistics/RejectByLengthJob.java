/*
 * Handler-thread job that increments the current store's reject-by-length counter by one after
 * loading has finished, and reports any exception with code 1005 instead of letting it escape.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class RejectByLengthJob implements Runnable {

	final StatisticsManager manager;

	public RejectByLengthJob(StatisticsManager manager) {
		this.manager = manager;
	}

	public void run() {
		if (!StatisticsManager.isLoaded(manager)) {
			return;
		}

		try {
			StatisticsManager.getCurrentStore(manager).addRejectByLength(1);
		} catch (Exception e) {
			PlayerLog.logError("onEventRejectByLength", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onEventRejectByLength error : " + e.toString());
		}
	}

}
