/*
 * Reports one custom analytics event to the Tencent WDK service that describes the device and the
 * app version. A lazily created singleton keeps the first caller's Context and one Properties
 * object. Each pushTencentData call clears that object, fills it from PhoneInfoManager and
 * SoraApplication.versionName, and then passes it to WDKService.trackCustomEvent.
 */
package tv.douyu.misc.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.omg.WDK.WDKService;

import java.util.Properties;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.manager.PhoneInfoManager;

public class TencentWdkUtils {

    /**
     * The volatile field lets the double-checked creation in getInstance hand a fully built object
     * to other threads.
     */
    private static volatile TencentWdkUtils instance;

    private Context context;

    private Properties properties;

    public static TencentWdkUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (TencentWdkUtils.class) {
                if (null == instance) {
                    // Only the Context from the creating call is kept. Contexts passed by later
                    // callers are ignored until realease clears the instance.
                    instance = new TencentWdkUtils(context);
                }
            }
        }
        return instance;
    }

    private TencentWdkUtils(Context context) {
        this.context = context;
        properties = new Properties();
    }

    /**
     * 上报腾讯数据，传true时action为2，否则为11
     */
    public void pushTencentData(boolean isFirst) {
        // Every push reuses the same Properties object, so the previous event's keys are removed
        // before it is filled again.
        if (!properties.isEmpty()) {
            properties.clear();
        }
        if (isFirst) {
            properties.setProperty("action", "2");
        } else {
            properties.setProperty("action", "11");
        }
        //上报设备mac地址
        properties.setProperty("mac_addr", PhoneInfoManager.getInstance(context).getMacAddress());
        //上报事件时间
        properties.setProperty("event_time", PhoneInfoManager.getInstance(context).getEventTime());
        //上报本机ip
        properties.setProperty("agent_ip", PhoneInfoManager.getInstance(context).getIp(context));
        //上报当前手机的设备厂家
        properties.setProperty("device_fac", PhoneInfoManager.getInstance(context).getDeviceFac());
        //上报当前手机的设备型号
        properties.setProperty("device_tpye", PhoneInfoManager.getInstance(context).getDeviceType());
        //上报当前手机的系统类型
        properties.setProperty("os_type", PhoneInfoManager.getInstance(context).getOsType());
        //上报当前客户端版本号
        properties.setProperty("version", SoraApplication.versionName);
        //上报IMEI，需要READ_PHONE_STATE权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Context.checkSelfPermission exists only from API 23, which is why the version is
            // checked. On 23 and up the IMEI is left out unless the permission is granted; below
            // 23 it is always added.
            int hasReadPermission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasReadPermission == PackageManager.PERMISSION_GRANTED) {
                properties.setProperty("imei", PhoneInfoManager.getInstance(context).getIMEI());
            }
        } else {
            properties.setProperty("imei", PhoneInfoManager.getInstance(context).getIMEI());
        }
        properties.setProperty("agent_id", "");
        try {
            //上报数据到腾讯  事件类型为aphone_qie_root
            WDKService.trackCustomEvent(context, "aphone_qie_root", properties);
        } catch (Exception e) {
            // Only failures inside trackCustomEvent are caught here. An exception from a
            // PhoneInfoManager call above still leaves the method.
            e.printStackTrace();
        }
    }

    /**
     * 销毁实例
     */
    public void realease() {
        // The next getInstance call then builds a new instance with whatever Context that call
        // passes.
        instance = null;
    }
}
