/*
 * Sends one stored exception per run: it takes a single record from the store, wraps its content
 * with the common parameters, last occurrence time and count, and sends it through a
 * StoredExceptionCallback. The record stays in a field so the callback can later delete it or
 * report the failure.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.PlayerLog;

public class StoredExceptionSender implements Runnable {

	private ExceptionDatabase store = null;
	/**
	 * Set by run and read back by StoredExceptionCallback through getStoredException; stays null
	 * until run has fetched a record.
	 */
	private ExceptionRecord2 storedException;// 要发送的错误

	public StoredExceptionSender(ExceptionDatabase store) {
		this.store = store;
	}

	private String buildReportMessage(ExceptionRecord2 exceptionRecord) {
		// 拼装BOSS错误日志数据包
		return HandleExceptionJob.appendCommonParams(exceptionRecord.getContent(), exceptionRecord.getLastOccurTime(),
				exceptionRecord.getTimes());
	}

	public void run() {
		try {
			this.storedException = this.store.getOneStoredException();
			// Null means there is nothing stored, so the run ends without sending anything.
			if (storedException == null) {
				return;
			}
			String reportContent = buildReportMessage(storedException);
			StoredExceptionCallback callback = new StoredExceptionCallback(this);
			callback.sendData(reportContent);

		} catch (Throwable error) {
			PlayerLog.logError("SendStoredExceptionJob", error);
		}
	}

	/**
	 * Static accessor that lets StoredExceptionCallback reach the record this sender fetched.
	 */
	public static ExceptionRecord2 getStoredException(StoredExceptionSender param) {
		return param.storedException;
	}

}
