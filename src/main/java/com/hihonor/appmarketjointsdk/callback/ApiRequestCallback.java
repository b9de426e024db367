package com.hihonor.appmarketjointsdk.callback;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.bean.ApiResult;

@Keep
public interface ApiRequestCallback {
	/**
	 * reply to api-request result
	 * @param apiResult apiResult is given
	 */
	void onResult(ApiResult apiResult);
}
