/*
 * Result handler for one stored exception report, reading the record through its owning
 * StoredExceptionSender. On success the record is deleted and the manager is asked to send stored
 * exceptions again, so successes chain into further sends; on failure the chain stops and the
 * record goes to onSendFailed.
 */
package com.tencent.odk.player.client.exception;

import android.content.Context;

import com.tencent.odk.player.client.util.PlayerLog;

class StoredExceptionCallback extends ReportSender {

	final StoredExceptionSender owner;

	StoredExceptionCallback(StoredExceptionSender owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		PlayerLog.logDebug("send one stored exception "
				+ StoredExceptionSender.getStoredException(owner) + " successful");
		ExceptionReportManager mng = ExceptionReportManager
				.getInstance((Context) null);
		// The sent record is deleted before the next round is requested, so the follow-up send
		// does not start while this record is still stored.
		mng.deleteException(StoredExceptionSender.getStoredException(owner));
		mng.sendStoredExceptions();
	}

	@Override
	public void onFailure() {
		PlayerLog.logDebug("send one stored exception "
				+ StoredExceptionSender.getStoredException(owner) + " failed");
		ExceptionReportManager.getInstance((Context) null).onSendFailed(
				StoredExceptionSender.getStoredException(owner));
	}

}
