/*
 * Adapts an HTTP result to a ReportSender: status 200 calls onSuccess and any other code calls
 * onFailure, while the result text and error are not looked at.
 */
package com.tencent.odk.player.client.exception;

import com.tencent.odk.player.client.util.ResultCallback2;

class SendResultCallback implements ResultCallback2 {

	final ReportSender sender;

	public SendResultCallback(ReportSender sender) {
		this.sender = sender;
	}

	@Override
	public void onResult(int code, String result, Throwable error) {
		if (code == 200) {
			this.sender.onSuccess();
		} else {
			this.sender.onFailure();
		}
	}
}
