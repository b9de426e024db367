// Stand-in for the HMS result callback (no registry serves HMS).
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
