/*
 * Tracks battery state from BATTERY_CHANGED broadcasts. register parses the battery capacity and
 * subscribes this receiver. onReceive then refreshes the level, charging state and temperature,
 * and it estimates a discharge rate from the time between level changes. unregister resets every
 * field and unsubscribes, so a later register starts from a fresh baseline. Until the first
 * broadcast arrives, level, plugged and temperature read -1.
 */
package live.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BatteryChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "BatteryChangeReceiver";

    /**
     * Stays 0 if parsing fails. Energy then computes as 0, so the discharge rate is never updated.
     */
    private float mBatteryCapacity = 0;
    private int mCurBatteryLevel = 0;
    private long mBatteryLevelTime = 0;
    /**
     * Becomes true at the first level change after the baseline. The rate is computed only from
     * the second change on, which means the interval from the first reading to the first change is
     * never measured.
     */
    private boolean mFirstBatteryChange = false;
    private float mDischargeRate = 0;
    private int mPlugged = -1;
    private int mTemperature = -1;
    private int mLevel = -1;

    public float getBatteryCapacity(){
        return mBatteryCapacity;
    }

    public float getDischargeRate(){
        return mDischargeRate;
    }

    public int getLevel(){
        return mLevel;
    }

    //0 means unplugged
    public int getPlugged(){
        // The plugged extra is a nonzero power-source code while charging. It is folded to 1, so
        // the method returns 1 when charging, 0 when unplugged and -1 before any broadcast.
        if (mPlugged > 0) {
            return 1;
        } else {
            return mPlugged;
        }
    }

    public int getTemperature(){
        return mTemperature;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String intentName = intent.getAction();
        if (intentName.equalsIgnoreCase("android.intent.action.BATTERY_CHANGED")){
            int curLevel = intent.getIntExtra("level",-1);
            int total = intent.getIntExtra("scale",-1);
            // For example, level 45 with scale 100 rounds to 45. A missing or zero scale leaves
            // the level at -1.
            int level = -1;
            if (total > 0) {
                level = Math.round(curLevel / (float)total * 100);
            }

            if (mBatteryLevelTime == 0) {
                mBatteryLevelTime = System.currentTimeMillis();
            }

            // A stored level of 0 is treated as "no baseline yet", so a true 0% reading also just
            // resets the baseline.
            if (mCurBatteryLevel == 0) {
                mCurBatteryLevel = level;
                mBatteryLevelTime = System.currentTimeMillis();
            } else if (mCurBatteryLevel != level) {
                if (mFirstBatteryChange) {
                    // Seconds are truncated before the division. For example, with a capacity of
                    // 4000 and 1800 s between changes, hours is 0.5, energy is 2000 and the rate
                    // is 4000 / 2000 = 2.0, which is the inverse of the hours elapsed.
                    float hours = ((System.currentTimeMillis() - mBatteryLevelTime) / 1000)/3600.0f;
                    long energy = (long) (hours * mBatteryCapacity);
                    if (energy != 0) {
                        mDischargeRate = mBatteryCapacity * 1.0f / ((energy * 1.0f));
                    }
                }
                mCurBatteryLevel = level;
                mBatteryLevelTime = System.currentTimeMillis();
                mFirstBatteryChange = true;
            }

            mPlugged = intent.getIntExtra("plugged", 0);
            // Temperature is in tenths of a degree Celsius, as Android reports it, and defaults to
            // 0 when the extra is absent.
            mTemperature = intent.getIntExtra("temperature", 0);
            mLevel = level;
        }
    }

    public void register(Context context){
        if(context != null){
            try {
                String batteryCapacity = BatteryUtils.getBatteryCapacity(context);
                // Takes the text before the first "m" as the number, so "4000 mAh" gives 4000. A
                // non-numeric prefix is only logged and leaves the capacity at 0.
                mBatteryCapacity = Float.valueOf(
                        batteryCapacity.substring(0, batteryCapacity.indexOf("m")).trim());
                Log.e(TAG,"batteryCapacity = " + batteryCapacity + "  mBatteryCapacity = " + mBatteryCapacity);
            } catch (NumberFormatException e){
                Log.e(TAG,"mBatteryCapacity exception！");
            }
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.BATTERY_CHANGED");
                // BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
                // soon after registering.
                context.registerReceiver(this, filter);
            } catch (Exception e){
                Log.e(TAG,"BatteryChangeReceiver register exception！");
            }

        }
    }

    public void unregister(Context context) {
        // Resets happen even when the context is null, so the next register always starts without
        // a stale baseline or rate.
        mBatteryCapacity = 0;
        mCurBatteryLevel = 0;
        mBatteryLevelTime = 0;
        mDischargeRate = 0;
        mPlugged = -1;
        mTemperature = -1;
        mLevel = -1;
        mFirstBatteryChange = false;
        if (context == null) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG,"BatteryChangeReceiver unregister exception！");
        }
    }
}
