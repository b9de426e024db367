/*
 * Wraps the Sensors Analytics SDK singleton. init starts it with the server options, turns on
 * automatic app start and app end events, and records the install channel; the static track
 * methods then send events through the instance bound to the application. SensorsHelper builds a
 * property JSONObject through chained put calls and sends it once. After track or trackEnd it
 * clears its properties, so a reused helper starts from an empty object. init must run before the
 * track calls, or events have no started SDK to go to.
 */
package tv.douyu.control.manager;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.misc.util.LogUtil;

public class SensorsManager {

    public static final String entrancePosition = "entrancePosition";

    public static final String entranceSource = "entranceSource";

    /**
     * Looks up the shared instance twice; when the SDK returns no instance, the null check drops
     * the event without error.
     */
    public static void track(String eventName, JSONObject properties) {
        if (SensorsDataAPI.sharedInstance(SoraApplication.getInstance()) != null)
            SensorsDataAPI.sharedInstance(SoraApplication.getInstance()).track(eventName, properties);
    }

    /**
     * Starts an SDK timer keyed by eventName; a later trackEnd with the same name closes it and
     * sends the event.
     */
    public static void trackBegin(String eventName) {
        if (SensorsDataAPI.sharedInstance(SoraApplication.getInstance()) != null)
            SensorsDataAPI.sharedInstance(SoraApplication.getInstance()).trackTimerStart(eventName);
    }

    public static void trackEnd(String eventName, JSONObject properties) {
        if (SensorsDataAPI.sharedInstance(SoraApplication.getInstance()) != null)
            SensorsDataAPI.sharedInstance(SoraApplication.getInstance()).trackTimerEnd(eventName, properties);
    }

    /**
     * Each call creates a new helper, so put("a", 1).put("b", 2).track("e") sends one event
     * carrying both keys. A JSONException, such as one from a NaN double or a null key, is printed
     * and the helper comes back without that key.
     */
    public static SensorsHelper put(String key, Object value) {
        SensorsHelper helper = new SensorsHelper();
        try {
            if (helper.mProperties == null)
                helper.mProperties = new JSONObject();
            helper.mProperties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return helper;
    }

    public static void init(Context context) {

        // This has to run first, because every sharedInstance call below relies on the SDK having
        // been started with these options.
        SensorsDataAPI.startWithConfigOptions(
                context,
                new SAConfigOptions("http://analytics.example:8106/sa?project=production"));

        //  开启 SDK 的自动采集功能
        try {
            // Only app start and app end are collected automatically; no other auto-track type is
            // enabled.
            List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
            types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            SensorsDataAPI.sharedInstance(context).enableAutoTrack(types);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 记录安装渠道
        try {
            JSONObject properties = new JSONObject();
            // The channel from ChannelUtil goes under $utm_source, so the installation event
            // records where the app came from.
            properties.put("$utm_source", ChannelUtil.getChannel(SoraApplication.getInstance()));
            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i("OtherTask", "==========" + SensorsDataAPI.sharedInstance(context).getAnonymousId());
    }


    public static class SensorsHelper {
        public JSONObject mProperties;

        /**
         * Sends nothing if no property was ever put. Clearing afterwards stops the same properties
         * from going out twice.
         */
        public void track(String eventName) {
            if (mProperties != null) {
                SensorsManager.track(eventName, mProperties);
                mProperties = null;
            }
        }

        public void trackEnd(String eventName) {
            if (mProperties != null) {
                SensorsManager.trackEnd(eventName, mProperties);
                mProperties = null;
            }
        }

        public SensorsHelper put(String key, Object value) {
            try {
                if (mProperties == null)
                    mProperties = new JSONObject();
                mProperties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public SensorsHelper putEntry() {
            try {
                if (mProperties == null)
                    mProperties = new JSONObject();
                // entranceSource gets the title of the activity that QieActivityManager reports as
                // current at the moment of this call.
                mProperties.put(entranceSource, QieActivityManager.getInstance().currentActivity().getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
