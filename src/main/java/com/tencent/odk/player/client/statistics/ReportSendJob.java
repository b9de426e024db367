/*
 * Runnable that posts one built statistics query to the report URL, with a ReportCallback for this
 * job created in the constructor.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.HttpSender;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.ResultCallback2;

class ReportSendJob implements Runnable {

	final ReportStatisticsJob job;
	final String query;
	private ResultCallback2 callback;

	public ReportSendJob(ReportStatisticsJob job, String query) {
		this.job = job;
		this.query = query;
		this.callback = new ReportCallback(this);
	}

	public void run() {
		try {
			HttpSender.post(StatConfig.getBossReportUrl(), query.getBytes(), callback);
		} catch (Throwable error) {
			// Throwables from the post are only logged, so the sending flag is not cleared here.
			PlayerLog.logError("ReportStatisticsInfoJob", error);
		}
	}
}
