/*
 * Holds the payment ticket data a server response carries, mapped by fastjson. Two fields,
 * wechat_app and html, share the nested HtmlBean shape, next to a plain order id. HtmlBean gathers
 * every ticket field into one flat object. Its JSONField annotations bind JSON keys that cannot or
 * do not match the Java field names.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class WxTicket {

    private HtmlBean wechat_app;

    public HtmlBean getWechatApp() {
        return wechat_app;
    }

    public void setWechatApp(HtmlBean wechat_app) {
        this.wechat_app = wechat_app;
    }

    // The older pay endpoint sends the ticket as "html" together with the order id.
    private HtmlBean html;
    /**
     * Outer order id, separate from HtmlBean.orderId; its getter and setter keep the snake_case
     * name.
     */
    private String order_id;

    public HtmlBean getHtml() {
        return html;
    }

    public void setHtml(HtmlBean html) {
        this.html = html;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Flat bag of ticket fields. appid, partnerid, prepayid, packageX, noncestr, timestamp and
     * sign line up with the WeChat app-pay request parameters. Any key missing from the JSON
     * leaves its field at the Java default: null for strings, 0 for timestamp, 0.0 for amount.
     */
    public static class HtmlBean {

        /**
         * The JSON key applicationID differs in case from the Java name, so the annotation binds
         * it explicitly.
         */
        @JSONField(name = "applicationID")
        private String applicationId;
        private String requestId;
        private String serviceCatalog;
        private String merchantId;
        private String sign;
        private String sdkChannel;
        private String merchantName;
        private String productName;
        private String productDesc;
        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword and cannot name a field, so the JSON key package is mapped
         * onto packageX.
         */
        @JSONField(name = "package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        /**
         * Maps the snake_case order_id key onto the camelCase orderId field.
         */
        @JSONField(name = "order_id")
        private String orderId;
        /**
         * Parsed as an int, so the JSON value must fit in 32 bits, at most 2147483647.
         */
        private int timestamp;
        /**
         * A float keeps about seven significant digits, so amounts with more digits are rounded
         * when parsed.
         */
        private float amount;
        private String url;

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public void setServiceCatalog(String serviceCatalog) {
            this.serviceCatalog = serviceCatalog;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSdkChannel() {
            return sdkChannel;
        }

        public void setSdkChannel(String sdkChannel) {
            this.sdkChannel = sdkChannel;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

}
