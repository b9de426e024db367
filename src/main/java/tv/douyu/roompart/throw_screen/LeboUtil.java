/*
 * Decides whether two receiver descriptors name the same device. Equal non-null UIDs match;
 * otherwise equal IP and name match, with two nulls counted as equal. Any exception, such as from
 * a null argument, yields false.
 */
package tv.douyu.roompart.throw_screen;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LeboUtil {

    public static boolean isContains(LelinkServiceInfo info1, LelinkServiceInfo info2) {
        try {
            return (info2.getUid() != null &&
                    info1.getUid() != null &&
                    TextUtils.equals(info2.getUid(), info1.getUid())) ||
                    (TextUtils.equals(info2.getIp(), info1.getIp()) && TextUtils.equals(info2.getName(), info1.getName()));
        } catch (Exception e) {
            return false;
        }
    }
}
