/*
 * Reads the channel from the app's manifest metadata on the first call and caches it, storing an
 * empty string when it is missing so the lookup is not repeated.
 */
package tv.douyu.base.util;

import android.content.Context;

import com.tencent.tv.qie.util.Util;

/**
 * 安装渠道：取 AndroidManifest 的 meta-data "UMENG_CHANNEL"，未配置时为空串
 */
public class ChannelUtil {

    private static String sChannel;

    public static String getChannel(Context context) {
        if (sChannel == null) {
            String channel = Util.getAppMetaData(context, "UMENG_CHANNEL");
            sChannel = channel != null ? channel : "";
        }
        return sChannel;
    }
}
