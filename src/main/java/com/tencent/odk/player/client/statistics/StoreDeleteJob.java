/*
 * Despite its name, this handler-thread job sends rather than deletes: it takes the oldest older
 * store (index 0) and runs a ReportStatisticsJob for it. The store is only removed later, after a
 * 200 response, by StoreSendOkJob.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class StoreDeleteJob implements Runnable {

	final StatisticsManager manager;

	public StoreDeleteJob(StatisticsManager manager) {
		this.manager = manager;
	}

	public void run() {
		// Both checks are repeated here because state may have changed between trySendStore and
		// this job's turn on the handler.
		if (StatisticsManager.isSending(manager)) {
			return;
		}
		if (StatisticsManager.isLoaded(manager)) {
			try {
				if (StatisticsManager.getStores(manager).size() == 0) {
					return;
				}
				StatisticsStore removeStore = (StatisticsStore) StatisticsManager.getStores(manager).get(0);
				ReportStatisticsJob job = new ReportStatisticsJob(StatisticsManager.getContext(manager), removeStore);
				// run is called directly, so the query is built on this thread while the HTTP post
				// goes to the normal pool.
				job.run();
				return;
			} catch (Exception e) {
				PlayerLog.logError("deleteStore", e);
				ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "StatisticsManager deleteStore error : " + e.toString());
			}
		}
	}

}
