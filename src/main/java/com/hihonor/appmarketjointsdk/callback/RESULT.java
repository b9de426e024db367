package com.hihonor.appmarketjointsdk.callback;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.androidx.annotation.NonNull;

/**
 * enum RESULT
 * 返回值解释
 */
@Keep
public enum RESULT {
	/**
	 * success
	 */
	OK(1001, -1, "success"),

	/**
	 * cancel
	 */
	CANCEL(1004, -1, "cancel"),

	/**
	 * fail
	 */
	FAIL(1010, -1, "fail");

	/** code */
	public int code;

	/** originErrorCode */
	public int originErrorCode;

	/** errorMsg */
	public String errorMsg;

	/**
	 * constructor
	 * @param code code
	 * @param originErrorCode originErrorCode
	 * @param msg msg
	 */
	RESULT(int code, int originErrorCode, String msg) {
		// Every constant passes -1 as originErrorCode, so getOriginErrorCode() returns -1 for OK,
		// CANCEL and FAIL alike.
		this.code = code;
		this.originErrorCode = originErrorCode;
		this.errorMsg = msg;
	}

	/**
	 * getCode
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * getErrorMsg
	 * @return errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * getOriginErrorCode
	 * @return originErrorCode
	 */
	public int getOriginErrorCode() {
		return originErrorCode;
	}

	/**
	 * toString
	 * @return String
	 */
	@NonNull
	@Override
	public String toString() {
		// The fields are public and not final, so this shows any value assigned after
		// construction.
		return "RESULT{" +
				"code=" + code +
				", originErrorCode=" + originErrorCode +
				", errorMsg='" + errorMsg + '\'' +
				'}';
	}
}
