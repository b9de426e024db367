// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// payment never starts; receives a task's result.
package com.hihonor.iap.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
