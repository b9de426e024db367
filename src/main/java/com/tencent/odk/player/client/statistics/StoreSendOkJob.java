/*
 * Handler-thread job for a successful report: it drops the sent store from the list, deletes its
 * file, clears the sending flag and calls trySendStore. Each success therefore sends the next
 * oldest store until the list is empty or a send fails.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class StoreSendOkJob implements Runnable {

	final StatisticsStore store;
	final StatisticsManager manager;

	public StoreSendOkJob(StatisticsManager manager, StatisticsStore store) {
		this.manager = manager;
		this.store = store;
	}

	public void run() {
		try {
			StatisticsManager.getStores(manager).remove(store);
			StatisticsManager.removeStore(manager, store);
			// sending is cleared before trySendStore, which returns early while it is true.
			StatisticsManager.setSending(manager, false);
			manager.trySendStore();
		} catch (Exception e) {
			PlayerLog.logError("onStoreSendOk", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onStoreSendOk error : " + e.toString());
		}
	}

}
