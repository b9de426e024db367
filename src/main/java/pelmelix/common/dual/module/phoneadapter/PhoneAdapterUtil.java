/*
 * Asks the SDK to fetch and save an adaptation solution. The guarded variant refuses if the last
 * fetch from this class started under 10 seconds ago, if the device already reports as adapted, or
 * if the SDK's own fetch interval has not passed. Both entry points stamp the shared static
 * lastFetchTime when they run a fetch.
 */
package pelmelix.common.dual.module.phoneadapter;

import android.content.Context;

import dualsim.common.DualSimManager;

import tmsdkdual.SdkConfig;
import tmsdkdual.SdkLog;
import tmsdkdual.SdkSettings;
import tmsdkdual.SolutionManager;

public class PhoneAdapterUtil {
  /**
   * Wall-clock millis of the last fetch started here; it is zero at start, so the first guarded
   * call always clears the 10-second check.
   */
  private static long lastFetchTime;

  public static final boolean fetchSoluAndSave() {
    lastFetchTime = System.currentTimeMillis();
    SdkLog.debug("PhoneAdapterUtil", "fetchSoluAndSave called");
    return SolutionManager.fetchSoluAndSave();
  }

  public static final boolean fetchSoluAndSaveSafely(Context context) {
    SdkLog.debug("PhoneAdapterUtil", "fetchSoluAndSaveSafely called");
    // Skip if a fetch ran within the last 10 seconds
    if (System.currentTimeMillis() - lastFetchTime < 10000L) {
      SdkLog.debug("PhoneAdapterUtil", "fetchSoluAndSaveSafely ignore");
      return false;
    }
    if ((!DualSimManager.getSinglgInstance().isAdapter()) && (System.currentTimeMillis() - SdkSettings.getLastSolutionFetchTime() > SdkConfig.getInstance().getSolutionFetchInterval())) {
      SdkLog.debug("PhoneAdapterUtil", "fetchSoluAndSaveSafely executed");
      lastFetchTime = System.currentTimeMillis();
      return SolutionManager.fetchSoluAndSave();
    }
    return false;
  }
}
