/*
 * Tells whether a device model name appears in a fixed list of low-end models.
 */
package live.utils;

import java.util.ArrayList;
import java.util.List;

import live.DYLog;

import org.json.JSONArray;
import org.json.JSONException;

public class DeviceLibrary {
    private static final String TAG = "DeviceLibrary";
    private static final String LOW_END_DEVICE_LIST = "[\"MI 4LTE\", \"MX5\", \"Le X620\", \"m3 note\", \"MI NOTE LTE\", \"m1 metal\", \"M5 Note\", \"Mi-4c\", \"m2 note\", \"Redmi Note 2\", \"Coolpad 5892\"]";

    /**
     * The list is re-parsed from JSON on every call. Matching is exact and case-sensitive, so a
     * null or differently cased name gives false, as does a parse failure.
     */
    public static boolean isLowEndDevice(String modelName) {
        try {
            JSONArray jsonArray = new JSONArray(LOW_END_DEVICE_LIST);
            if (jsonArray.length() > 0) {
                List<String> deviceList = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    deviceList.add((String) jsonArray.get(i));
                }
                return deviceList.contains(modelName);
            }
        } catch (JSONException e) {
            DYLog.e(TAG, "" + e.toString());
            return false;
        }
        return false;
    }
}
