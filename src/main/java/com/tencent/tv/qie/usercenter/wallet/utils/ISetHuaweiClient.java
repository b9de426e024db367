/*
 * Lets a component hand out the HuaweiApiClient it holds.
 */
package com.tencent.tv.qie.usercenter.wallet.utils;

import com.huawei.hms.api.HuaweiApiClient;

public interface ISetHuaweiClient {

    HuaweiApiClient getHuaweiClient();
}
