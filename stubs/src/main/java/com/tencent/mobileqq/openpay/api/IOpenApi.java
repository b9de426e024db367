// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): QQ is not installed here, so
// nothing is paid; the calls the app makes on it.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String api);

    /** Sends a request to QQ; false when it could not be sent. */
    boolean execApi(BaseApi api);

    /** Reads QQ's answer from the intent; false when the intent carries none. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
