package live.broadcast;

import android.content.Context;

/**
 * Battery facts for the recorder's reports.
 */
public class BatteryUtils {

    /**
     * The battery's design capacity as text, e.g. "3000 mAh"; "0 mAh" when the system does not
     * tell it.
     */
    public static String getBatteryCapacity(Context context) {
        double capacity = 0;
        try {
            Object profile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            capacity = (Double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            capacity = 0;
        }
        return (int) capacity + " mAh";
    }
}
