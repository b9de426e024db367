/*
 * Lazily takes the device id as the token and caches it statically; an empty value triggers a
 * fresh lookup on each call.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DeviceUtils;

public class PushUtil {

    public static synchronized String getToken() {

        if (TextUtils.isEmpty(token))
            token = DeviceUtils.getDeviceId(SoraApplication.getInstance());
        return token;
    }

    public static String token;




}
