package com.hihonor.appmarketjointsdk.callback;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;

/**
 * Keep: Some methods and classes need to be prevented from shrinking, obfuscation, optimization
 * <p>
 * APICallback: result callback of SDK api calls
 */
@Keep
public interface APICallback {
	/**
	 * onSuccess
	 * @param reqId reqId
	 */
	void onSuccess(String reqId);

	/**
	 * onFailure
	 * @param errCode errCode
	 * @param bizNo bizNo
	 */
	void onFailure(int errCode,String bizNo);
}
