// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// payment screen never returns one; the result of a payment, its product info as JSON.
package com.hihonor.iap.sdk.bean;

public class PurchaseResultInfo {
    private String purchaseProductInfo;

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }
}
