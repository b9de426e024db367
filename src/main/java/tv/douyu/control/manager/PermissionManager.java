/*
 * Reports, through reflection on the system "appops" service, whether the app-op with code 24 is
 * allowed for the calling uid and this package. The instance is created lazily and holds no state.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

public class PermissionManager {

    private static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns false whenever the service is missing, checkOp cannot be found or invoked, or any
     * exception is thrown, since the catch is empty.
     */
    public boolean getAppOps(Context context) {
        boolean result = false;
        try {
            Object mAppOps = context.getSystemService("appops");
            if (mAppOps != null) {
                Method dispatchMethod = mAppOps.getClass().getMethod(
                        "checkOp", new Class[]{int.class, int.class, String.class});
                if (dispatchMethod != null) {
                    int mode = ((Integer) dispatchMethod.invoke(mAppOps, new Object[]{24, Binder.getCallingUid(),  //显示悬浮窗action表示为24
                            context.getPackageName()})).intValue();
                    // Any mode other than 0 counts as not granted.
                    result = (mode == 0);//0是已授权，1表示未授权
                }
            }
        } catch (Exception e) {
        }
        return result;

    }
}
