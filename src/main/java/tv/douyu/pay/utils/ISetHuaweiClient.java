/*
 * Declares one accessor that hands out a HuaweiApiClient to its caller.
 */
package tv.douyu.pay.utils;

import com.huawei.hms.api.HuaweiApiClient;

public interface ISetHuaweiClient {
    HuaweiApiClient getHuaweiClient();
}
