/*
 * Throttles repeated actions: isFast returns true and records the time only when at least interval
 * ms have passed since the last accepted call.
 */
package live.utils;

public class DYUtils {

    private static long lastClickTime;

    public static boolean isFast(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= interval) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
