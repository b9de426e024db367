/*
 * Builds a request URL by adding a fixed set of app, device and network pairs to the caller's GET
 * parameters. It then joins every pair with a non-null key and value onto the given URL.
 */
package tv.douyu.misc.util;

import android.net.Uri;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.model.bean.ParameterBean;

public class EncryptionUtil {
    /**
     * Appends the pairs to url as key=value joined by '&'. Each value is URL-encoded, so the
     * server reads it back as given.
     */
    public static String getEncryptionString(String url, List<ParameterBean> get_parameters, List<ParameterBean> post_parameters, boolean isEncryption) {

        // A null list becomes an empty one, so only the fixed pairs below are sent.
        if (get_parameters == null) {
            get_parameters = new ArrayList<>();
        }

        // The eleven pairs are added to the caller's own list after its entries, so the list is
        // changed in place. An unmodifiable list makes this throw, and reusing one list across
        // calls adds the pairs again.
        get_parameters.add(new ParameterBean("client_sys", "android"));
        get_parameters.add(new ParameterBean("aid", "android"));
        get_parameters.add(new ParameterBean("device_id", PushUtil.getToken()));
        get_parameters.add(new ParameterBean("version", ApplicationUtil.versionName));
        get_parameters.add(new ParameterBean("vercode", ApplicationUtil.versionCode));
        get_parameters.add(new ParameterBean("wifi", SoraApplication.getInstance().isWifi() ? "1" : "0"));
        get_parameters.add(new ParameterBean("model", DeviceUtils.getSystemModel()));
        get_parameters.add(new ParameterBean("manufacturer", DeviceUtils.getDeviceFactory()));
        get_parameters.add(new ParameterBean("osversion", DeviceUtils.getSystemVersion()));
        get_parameters.add(new ParameterBean("carrier", SoraApplication.getCurrentNetworkProvider(SoraApplication.getInstance())));
        get_parameters.add(new ParameterBean("channel", ChannelUtil.getChannel(SoraApplication.getInstance())));

        StringBuilder stringBuilder = new StringBuilder(url);
        // Nothing is put before the first pair, so url must already end with whatever separator
        // should precede it. For example "x?" with one pair k=v gives
        // "x?k=v&client_sys=android&...".
        boolean first = true;
        for (ParameterBean parameter : get_parameters) {
            // Pairs with a null key or value are skipped without leaving a stray '&', because
            // first flips only when a pair is written.
            if (parameter.key != null && parameter.value != null) {
                if (first) {
                    first = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(parameter.key);
                stringBuilder.append("=");
                // Only values are percent-encoded, so a space becomes %20, while keys go in
                // unencoded.
                stringBuilder.append(Uri.encode(parameter.value));
            }
        }
        return stringBuilder.toString();
    }
}
