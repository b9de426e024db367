/*
 * Runnable that posts one prepared exception report body to the configured report URL, passing a
 * callback built from the given sender so the HTTP result reaches that sender; anything thrown by
 * the post is logged and not rethrown.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.HttpSender;
import com.tencent.odk.player.client.util.PlayerLog;

/**
 * 本类用于执行异常上报请求
 */

class ExceptionSendJob implements Runnable {

	final ReportSender sender;
	final String content;

	public ExceptionSendJob(ReportSender sender, String content) {
		this.sender = sender;
		this.content = content;
	}

	public void run() {
		try {
			HttpSender.post(StatConfig.getBossReportUrl(), content.getBytes(), ReportSender.getCallback(sender));
		} catch (Throwable error) {
			PlayerLog.logError("report error http excute", error);
		}
	}

}
