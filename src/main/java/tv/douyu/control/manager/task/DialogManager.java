/*
 * Holds a static flag; showLoginDialog returns at once when that flag is set.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;

public class DialogManager {

    private static boolean loginDialogShown;

    public static void showLoginDialog(Activity activity) {
        if (loginDialogShown)
            return;
    }
}
