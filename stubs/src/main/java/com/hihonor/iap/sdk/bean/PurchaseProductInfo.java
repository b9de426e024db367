// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// nothing is bought; a bought product, purchaseState 0 meaning paid.
package com.hihonor.iap.sdk.bean;

public class PurchaseProductInfo {
    private int purchaseState;

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }
}
