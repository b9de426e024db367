// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// order is never placed; the order the app would place (price in hundredths).
package com.hihonor.iap.sdk.bean;

public class ProductOrderIntentWithPriceReq {
    private int productType;
    private String productId;
    private String bizOrderNo;
    private String currency;
    private long price;
    private String productName;
    private int needSandboxTest;

    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getBizOrderNo() { return bizOrderNo; }
    public void setBizOrderNo(String bizOrderNo) { this.bizOrderNo = bizOrderNo; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public int getNeedSandboxTest() { return needSandboxTest; }
    public void setNeedSandboxTest(int needSandboxTest) { this.needSandboxTest = needSandboxTest; }
}
