/*
 * Handler-thread job that clears the manager's sending flag.
 */
package com.tencent.odk.player.client.statistics;

class ResetSendingJob implements Runnable {

	final StatisticsManager manager;

	public ResetSendingJob(StatisticsManager manager) {
		this.manager = manager;
	}

	public void run() {
		StatisticsManager.setSending(manager, false);
	}

}
