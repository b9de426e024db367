/*
 * Treats a click as a fast repeat when 1 to 799 ms have passed since the last accepted click.
 * Repeats leave the shared static timestamp unchanged, while equal or earlier times are accepted
 * and reset it.
 */
package tv.douyu.misc.util;

public class CommonUtils {
    public static long lastClickTime = 0;
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 800) {
            //快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
