// Stand-in for the Tencent OMGID device id SDK (com.tencent.omgid): receives the outcome of an id
// request: status (0 = ok), the id, and an error message.
package com.tencent.omgid;

public interface OnOmgEntityDispatchCallback {
    void onDispatchCallback(int callbackStatus, String omgId, String errorMsg);
}
