/*
 * Handler-thread job that adds count to the current store's send-failure counter; failures are
 * logged and reported with code 1005.
 */
package com.tencent.odk.player.client.statistics;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.exception.ExceptionReportManager;

class EventSendFailJob implements Runnable {

	final StatisticsManager manager;

	final int count;

	public EventSendFailJob(StatisticsManager manager, int count) {
		this.manager = manager;

		this.count = count;
	}

	public void run() {
		// Events arriving before PreferenceLoadJob sets loaded are dropped, because currentStore
		// is not created until then.
		if (!StatisticsManager.isLoaded(manager)) {
			return;
		}

		try {
			StatisticsManager.getCurrentStore(manager).addSendFail(count);
		} catch (Exception e) {
			PlayerLog.logError("onEventSendOk", e);
			ExceptionReportManager.getInstance(StatisticsManager.getContext(manager)).reportError(e, 1005, "onEventSendOk error : " + e.toString());

		}
	}

}
