// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// host service is never found; describes the purchase service found in the host app.
package com.hihonor.iap.sdk.ipc.bean;

public class RemoteServiceBean {
    private String packageName;
    private String packageServiceName;
    private String packageSignature;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageServiceName(String packageServiceName) {
        this.packageServiceName = packageServiceName;
    }

    public void setPackageSignature(String packageSignature) {
        this.packageSignature = packageSignature;
    }
}
