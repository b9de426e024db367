/*
 * Holds the string keys and event names used when player and account statistics are reported. The
 * top-level fields have no access modifier, so only classes in this package can read them. The
 * private constructor throws, so the class cannot be instantiated.
 */
package com.tencent.tv.qie.room.report.player;

public class Constants {
    /**
     * Throws on every call, so even reflection cannot produce an instance.
     */
    private Constants() {
        throw new IllegalStateException("can impl");
    }
    final static String ROOM_ID = "roomID";
    final static String STREAMING_ID = "streaming_id";
    final static String ONLINE_NUM = "online_num";
    final static String RTMP_DOMAIN = "RTMP_domain";
    final static String RTMP_STATUSCODE = "RTMP_statuscode";
    final static String JUMP_IP = "jump_ip";
    final static String FRAME_RATE = "frame_rate";
    final static String FLASH_ERRORCODE = "flash_errorcode";
    final static String OPEN_DURATION = "open_duration";
    final static String EVENT_DURATION = "event_duration";
    final static String LONG_METER = "long_meter";
    final static String BPS = "bps";
    final static String NET_SPEED = "net_speed";
    final static String RESOLUTION = "resolution";
    final static String HIGH_METER = "high_meter";
    final static String NET_SPEED_10S = "net_speed_10s";
    final static String NET_SPEED_20S = "net_speed_20s";
    final static String NET_SPEED_30S = "net_speed_30s";
    final static String NET_SPEED_40S = "net_speed_40s";
    final static String NET_SPEED_50S = "net_speed_50s";
    final static String NET_SPEED_60S = "net_speed_60s";
    /**
     * Formatting this with an integer fills in the tens digit. For example, 1 gives
     * "net_speed_10s" and 6 gives "net_speed_60s", the same keys as the six constants above.
     */
    final static String NET_SPEED_FORMAT = "net_speed_%d0s";
    final static String HIGH_FREQUENCY = "high_frequency";
    final static String LONG_FREQUENCY = "long_frequency";
    final static String BUFFER_TYPE = "buffer_type";

    final static String FREE_MEMORY = "free_memory";
    final static String CPU_USAGE = "CPU_usage";


    final static String EVENT_LIVE_ERROR = "live_error";
    final static String EVENT_BUFFER = "Buffer";

    /**
     * 绑定状态数据统计
     */
    public interface BindStatus {
        /**
         * Fields in an interface are implicitly public static final, so these keys, unlike the
         * ones above, are visible outside the package.
         */
        String EVENT_BIND_STATUS = "Bind_Status";

        String IF_LOGIN = "if_login";
        String IF_MOBILE = "if_mobile";
        String IF_IDCARD = "if_idcard";
        String IF_MAIL = "if_mail";
    }

    /**
     * Groups the event name with its two parameter keys. Like BindStatus, these fields are
     * implicitly public constants.
     */
    public interface AppReceivedNotification {
        String NAME = "AppReceivedNotification";
        String MSG_ID = "msg_id";
        String MSG_TITLE = "msg_title";
    }


}
