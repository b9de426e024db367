/*
 * Suppresses repeated clicks inside a 500 ms window, using public static timestamps shared by the
 * whole process. check() and the wrapping listener share lastClickTime, so a click passed by
 * either one blocks the other; checkGlobal keeps a separate time. A call passes only after more
 * than MIN_CLICK_DELAY_TIME ms and then records the current time. Rejected calls leave the
 * recorded time unchanged.
 */
package tv.douyu.misc.util;

import android.view.View;

/**
 * 防止快速连击
 *
 */
public class DoubleClickChecker {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    public static long lastClickTime = 0;

    /**
     * checkGlobal 最后一次通过的时间，与 lastClickTime 分开记录
     */
    public static long lastClickTimeGlobal = 0;


    public static boolean check() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = true;
        }
        return flag;
    }
    
    public static boolean checkGlobal() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTimeGlobal) > MIN_CLICK_DELAY_TIME) {
            lastClickTimeGlobal = curClickTime;
            return true;
        }
        return false;
    }

    public static View.OnClickListener check(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click inside the window is dropped and never reaches listener; a null listener
                // swallows every click while still updating lastClickTime.
                long curClickTime = System.currentTimeMillis();
                if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = curClickTime;
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        };
    }

}
