/*
 * Handler-thread job that counts one event in the current store, on the connected or the
 * disconnected counter depending on the report scheduler's state when the job runs.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class OnEventJob implements Runnable {

	final StatisticsManager manager;

	public OnEventJob(StatisticsManager manager) {
		this.manager = manager;
	}

	public void run() {
		try {
			// The loaded check sits inside the try here, and it must stay before getStoreService,
			// which is only assigned during loading.
			if (!StatisticsManager.isLoaded(manager)) {
				return;
			}
			boolean isConnected = StatisticsManager.getStoreService(manager).isConnected();
			if (isConnected) {
				StatisticsManager.getCurrentStore(manager).addConnected(1);
			} else {
				StatisticsManager.getCurrentStore(manager).addDisconnected(1);
			}
		} catch (Exception e) {
			PlayerLog.logError("onEvent", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onEvent error : " + e.toString());
		}
	}

}
