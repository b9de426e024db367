/*
 * Holds the session values shared by the request classes as static fields, so one copy exists per
 * class loader and each setter affects every later request. Request classes copy these values
 * through the getters in their field initializers, so the setters must run before any param object
 * is built. updateDeviceInfo changes deviceInfo based on its current content.
 */
package com.webank.faceaction.Request;

import com.webank.normal.net.BaseParam;
import com.webank.normal.tools.WLogger;

/**
 * Subclasses add their own fields and override toJson to build the request body.
 */
public abstract class Param extends BaseParam {

    private static String appId; //应用系统ID
    private static String version; //版本号
    private static String deviceInfo; //设备信息
    private static String name; //姓名
    private static String idType; //证件类型
    private static String idNo; //证件号码
    private static String userId; //用户标识
    private static String orderNo; //业务流水号
    private static String bizeSeqNo; //业务流水号
    private static String clinetIp; //客户端IP
    private static String compareMode; //人脸识别模式：idCard、none、sourceImage
    /**
     * Read by the upload param classes in GetFaceCompareResultMidMode.
     */
    private static String csrfToken;

    public static String getUserId() {
        return userId;
    }

    public static String getName() {
        return name;
    }

    public static String getIdType() {
        return idType;
    }

    public static String getIdNo() {
        return idNo;
    }

    public static String getClinetIp() {
        return clinetIp;
    }

    public static String getVersion() {
        return version;
    }

    public static String getBizeSeqNo() {
        return bizeSeqNo;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static String getCompareMode() {
        return compareMode;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setName(String name) {
        Param.name = name;
    }

    public static void setIdType(String idType) {
        Param.idType = idType;
    }

    public static void setIdNo(String idNo) {
        Param.idNo = idNo;
    }

    public static void setUserId(String userId) {
        Param.userId = userId;
    }

    public static void setCompareMode(String compareMode) {
        Param.compareMode = compareMode;
    }

    public static void setClinetIp(String clinetIp) {
        Param.clinetIp = clinetIp;
    }

    public static void setOrderNo(String orderNo) {
        Param.orderNo = orderNo;
    }

    public static void setBizeSeqNo(String bizeSeqNo) {
        Param.bizeSeqNo = bizeSeqNo;
    }

    public static void setVersion(String version) {
        Param.version = version;
    }

    public static void setAppId(String appId) {
        Param.appId = appId;
    }

    public static void setCsrfToken(String csrfToken) {
        Param.csrfToken = csrfToken;
    }

    public static void setDeviceInfo(String deviceInfo) {
        Param.deviceInfo = deviceInfo;
    }

    /**
     * Appends liveImage to the static deviceInfo and returns the result. The guard looks for the
     * literal text "liveImage" inside deviceInfo, not for the argument, so the argument must
     * contain that text or every call appends again. For example, deviceInfo "abc" with liveImage
     * ";liveImage=1" becomes "abc;liveImage=1", and a second call returns it unchanged.
     */
    public static String updateDeviceInfo(String liveImage) {
        // A null deviceInfo throws NullPointerException here, so setDeviceInfo must have run
        // first.
        if (deviceInfo.contains("liveImage")) {
            WLogger.e("Param", "already has liveImage info!No need to add!");
            WLogger.d("Param", "deviceInfo=" + deviceInfo);
        } else {
            WLogger.d("Param", "before deviceInfo=" + deviceInfo);
            WLogger.d("Param", "add liveImage info");
            // Writes the static field itself, so getDeviceInfo returns the longer value from then
            // on.
            deviceInfo += liveImage;
            WLogger.d("Param", "after deviceInfo=" + deviceInfo);
        }
        return deviceInfo;
    }
}
