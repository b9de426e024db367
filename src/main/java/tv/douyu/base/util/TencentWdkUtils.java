/*
 * Reports attribution events through WDKService: one device event per call of pushTencentData and
 * two room events per call of pushRoomData. A single lazily created instance holds the application
 * context and one Properties object. Both methods clear and refill that object before each report,
 * so each event carries only the keys set in that call.
 */
package tv.douyu.base.util;

import tv.douyu.control.manager.PhoneInfoManager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.omg.WDK.WDKService;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.MD5;

import java.util.Properties;

import tv.douyu.control.manager.init.DelayTask;
import tv.douyu.model.bean.RoomBean;

/**
 * WDK归因上报event
 */
public class TencentWdkUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TencentWdkUtils instance;
    private Context context;
    private Properties properties;

    public static TencentWdkUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TencentWdkUtils.class) {
                if (instance == null) {
                    // Only the application context is kept, so the context passed on later calls
                    // is ignored.
                    instance = new TencentWdkUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 初始化数据
     */
    private TencentWdkUtils(Context context) {
        this.context = context;
        properties = new Properties();
    }

    /**
     * 上报设备信息事件
     */
    public void pushTencentData(boolean isInstall) {
        if (!properties.isEmpty()) {
            properties.clear();
        }
        // The install flag only selects the action code: "2" when true, "11" otherwise.
        if (isInstall) {
            properties.setProperty("action", "2");
        } else {
            properties.setProperty("action", "11");
        }
        properties.setProperty("mac_addr", PhoneInfoManager.getInstance(context).getMacAddress());
        properties.setProperty("event_time", PhoneInfoManager.getInstance(context).getEventTime());
        properties.setProperty("agent_ip", PhoneInfoManager.getInstance(context).getIp(context));
        properties.setProperty("device_fac", PhoneInfoManager.getInstance(context).getDeviceFac());
        properties.setProperty("device_tpye", PhoneInfoManager.getInstance(context).getDeviceType());
        properties.setProperty("os_type", PhoneInfoManager.getInstance(context).getOsType());
        properties.setProperty("version", SoraApplication.versionName);


        // From API 23 the IMEI is added only when READ_PHONE_STATE is granted at run time. Older
        // versions grant it at install, so there it is always added.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                properties.setProperty("imei", PhoneInfoManager.getInstance(context).getIMEI());
            }
        } else {
            properties.setProperty("imei", PhoneInfoManager.getInstance(context).getIMEI());
        }

        properties.setProperty("agent_id", "");
        // Only the send is guarded. Exceptions while collecting values, including a null value
        // that Properties rejects, reach the caller.
        try {
            WDKService.trackCustomEvent(context, "aphone_qie_root", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报房间数据
     */
    public void pushRoomData(final RoomBean roomBean) {
        // The whole body is guarded, so a failure before the sends stops both events and is only
        // printed.
        try {
            if (!properties.isEmpty()) {
                properties.clear();
            }
            // With a null roomBean both events are still sent, with empty properties.
            if (null != roomBean) {
                properties.setProperty("room_id", roomBean.getId());
                properties.setProperty("room_name", roomBean.getName());
                properties.setProperty("user_id", roomBean.getOwner_uid());
                properties.setProperty("user_name", roomBean.getNick());
                properties.setProperty("room_time", roomBean.getShowTime());
                properties.setProperty("category", roomBean.getCateID());
                properties.setProperty("room_namecode", MD5.GetMD5Code(roomBean.getName()));

                // agent_uid is set only from API 23: the serial number without READ_PHONE_STATE,
                // the IMEI with it. Older versions send no agent_uid.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        properties.setProperty("agent_uid", Build.SERIAL);
                    } else {
                        properties.setProperty("agent_uid", PhoneInfoManager.getInstance(context).getIMEI());
                    }
                }
                properties.setProperty("omgid", DelayTask.mOmgId);
            }
            WDKService.trackCustomEvent(context, "aphone_qie_room_stat", properties);
            WDKService.trackCustomEvent(context, "aphone_qie_room_video", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
