/*
 * HTTP result handler for one statistics report, reaching the ReportStatisticsJob through job.job
 * to get its context and store.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.ResultCallback2;

class ReportCallback implements ResultCallback2 {
	final ReportSendJob job;

	public ReportCallback(ReportSendJob job) {
		this.job = job;
	}

	@Override
	public void onResult(int code, String result, Throwable error) {
		// On 200 the sent store is handed to onStoreSendOk, which removes it and moves on; any
		// other code only clears the sending flag, leaving the store first in the list so a later
		// trySendStore sends it again.
		if (code == 200) {
			PlayerLog.logDebug("send ok");
			StatisticsManager mng = StatisticsManager.getInstance(ReportStatisticsJob.getContext(job.job));
			mng.onStoreSendOk(ReportStatisticsJob.getStatistics(job.job));
		} else {
			StatisticsManager mng = StatisticsManager.getInstance(ReportStatisticsJob.getContext(job.job));
			mng.resetSending();
		}
	}
}
