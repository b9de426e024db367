/*
 * Exposes string values through static native methods implemented in the config-lib native
 * library. The library loads when the class initializes, so it is in place before any of these
 * methods can run.
 */
package tv.douyu.misc.util;

public class ConfigUtils {

    // 加载native库
    static {
        // Runs once, on first use of the class; if the library cannot be found, that use throws
        // UnsatisfiedLinkError and no method below can be called.
        System.loadLibrary("config-lib");
    }

    /**
     * Each method returns a String produced entirely on the native side; its Java declaration must
     * match the name the library registers.
     */
    public native static String DOUYUAPPID();

    public native static String QQAPPID();

    public native static String QQAPPKEY();

    public native static String WXAPPID();

    public native static String WXAPPSECRET();

    public native static String SINAAPPKEY();

    public native static String SINAAPPSECRET();

    // 天宇
    public native static String TIANYUMODIFYNAME();

    public native static String TIANYULOGINAPPID();

    public native static String TIANYUGETEDAN();

    public native static String TIANYUSMSAPPID();

    public native static String TIANYUREGISTERAPPID();

    public native static String TIANYUREDPACKET();

    /**
     * 华为
     */
    public native static String HUAWEIAPPID();

    /**
     * 友盟的
     */
    public native static String UMENGAPPKEY();

    /**
     * 加入qq群的key
     */
    public native static String JOINQQGROUPKEY();

    /**
     * 人脸检测
     */
    public native static String CLOUDFACEAPPID();

    public native static String CLOUDFACESECRET();

    public native static String CLOUDFACEKEYLICENCE();


    public native static String SHANYANAPPID();

}
