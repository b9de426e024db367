/*
 * Keeps the device model and SDK version in static fields that the setters fill with fallbacks and
 * the getters return with a log line. It reads the manufacturer from the phone-info bridge and
 * passes call notifications to that bridge inside a thread-pool task. Until a setter runs, the
 * getters return null and 0.
 */
package velnevel;

import android.os.Build;

import dualsim.common.IPhoneInfoBridge;

/**
 * 提供机型、系统版本、厂商等手机信息
 */

public final class PhoneInfoUtil {
    public static String buildModel;
    public static int buildVersion;


    /**
     * 设置机型名称，为空时使用 "unknown"
     */
    public static void setBuildModel(String model) {
        if(model != null && !model.isEmpty()){
            Logger2.logInfo("CompliancePhoneInfoUtil", "setBuildModel getInfo:" + model);
        }
        else{
            Logger2.logInfo("CompliancePhoneInfoUtil", "setBuildModel BUILD MODEL");
            // Null and empty input both fall back to "unknown", so after this call the model is
            // never null or empty.
            model = "unknown";
        }
        buildModel = model;
    }

    /**
     * 设置系统版本号，为空时使用 Build.VERSION.SDK_INT
     */
    public static void setBuildVersion(String version) {
        int iVersion = 0;
        if(version != null && !version.isEmpty()){
            Logger2.logInfo("CompliancePhoneInfoUtil", "setBuildVersion getInfo:" + version);
            // A value such as "30" becomes 30; text that is not a number makes parseInt throw
            // NumberFormatException and leaves buildVersion as it was.
            iVersion = Integer.parseInt(version);
        }
        else{
            Logger2.logInfo("CompliancePhoneInfoUtil", "setBuildVersion VERSION.SDK_INT");
            iVersion = Build.VERSION.SDK_INT;
        }
        buildVersion = iVersion;
    }

    /**
     * 在线程中通知回调接口有信息被调用
     */
    public static void reportPhoneInfoCalled(final int type, final String s) {
        // The bridge is called inside the task, and any Throwable is printed there, so failures in
        // the bridge stay inside the task.
        ServiceCenter.getService(ThreadPoolService.class).addTask(new Runnable() {
            @Override
            public final void run() {
                try {
                    IPhoneInfoBridge bridge = SdkContext.getPhoneInfoBridge();
                    if (bridge != null) {
                        bridge.onCalledOnThreadInner(type, s);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, "kcsdk_phoneinfo_called");
    }

    public static int getBuildVersion() {
        Logger2.logInfo("CompliancePhoneInfoUtil", "getBuildVersion:" + buildVersion);
        return buildVersion;
    }

    public static String getBuildModel() {
        Logger2.logInfo("CompliancePhoneInfoUtil", "getModelName:" + buildModel);
        return buildModel;
    }

    public static String getManufacturer(){
        try {
            IPhoneInfoBridge bridge = SdkContext.getPhoneInfoBridge();
            if (bridge != null) {
                return bridge.onGetInfo("manufacturer");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when there is no bridge or the bridge call throws.
        return "unknown";
    }
}
