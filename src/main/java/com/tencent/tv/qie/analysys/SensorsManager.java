/*
 * Wraps the shared SensorsDataAPI instance behind static methods. init must run first: it keeps
 * the context, debug flag and SDK instance, turns on automatic app start and end events, and
 * records an install event carrying the channel. Each later call forwards to that instance and
 * does nothing while it is still null. SensorsHelper collects event properties through chained put
 * calls before handing them to track or trackEnd.
 */
package com.tencent.tv.qie.analysys;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsManager {
    /**
     * Null until init runs; the null checks below turn early calls into silent no-ops rather than
     * crashes.
     */
    private static SensorsDataAPI sensorsAPI;
    /**
     * When true, track and trackEnd flush right after recording, so events are sent at once
     * instead of waiting in the queue.
     */
    public static boolean mIsDebug;
    public static final String entranceSource = "entranceSource";
    public static final String entrancePosition = "entrancePosition";

    public static Context sContext;

    public static void init(Context context, String channel, boolean isDebug) {
        sContext = context;
        mIsDebug = isDebug;
        SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
        if (isDebug) {
            debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        }

        sensorsAPI = SensorsDataAPI.sharedInstance(context);

        // Each SDK call has its own try, so a failure while enabling auto-tracking still lets the
        // install event be recorded.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            sensorsAPI.enableAutoTrack(eventTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("$utm_source", channel);
            sensorsAPI.trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void profileAppend(String key, String value) {
        if (null != sContext && null != sensorsAPI) {
            sensorsAPI.profileAppend(key, value);
        }

    }

    /**
     * Uses profileSet, so the key's value is overwritten, not appended.
     */
    public static void profileAppendSingleSet(String key, String value) {
        if (null != sContext && null != sensorsAPI) {
            sensorsAPI.profileSet(key, value);
        }
    }

    /**
     * Starts a chain: put("a", 1).put("b", "x").track("e") sends {"a":1,"b":"x"}; if
     * JSONObject.put throws, that pair is skipped and the helper is still returned.
     */
    public static SensorsHelper put(String key, Object value) {
        SensorsHelper helper = new SensorsHelper();
        try {
            if (null == helper.mProperties) {
                helper.mProperties = new JSONObject();
            }
            helper.mProperties.put(key, value);
            return helper;
        } catch (JSONException e) {
            e.printStackTrace();
            return helper;
        }
    }

    public static void track(String eventName, JSONObject properties) {
        if (null != sensorsAPI) {
            sensorsAPI.track(eventName, properties);
        }
        if (mIsDebug && null != sensorsAPI) {
            sensorsAPI.flush();
        }
    }

    /**
     * Pairs with trackEnd by event name; the SDK adds the time elapsed since this call to the
     * ended event.
     */
    public static void trackBegin(String eventName) {
        if (null != sensorsAPI) {
            sensorsAPI.trackTimerStart(eventName);
        }
    }

    public static void trackEnd(String eventName, JSONObject properties) {
        if (null != sensorsAPI) {
            sensorsAPI.trackTimerEnd(eventName, properties);
            if (mIsDebug) {
                sensorsAPI.flush();
            }
        }
    }

    /**
     * Holds the properties for one event; calling track again on the same helper resends every
     * property put so far.
     */
    public static class SensorsHelper {
        public JSONObject mProperties;

        public SensorsHelper() {

        }

        public SensorsHelper put(String key, Object value) {
            try {
                if (null == mProperties) {
                    mProperties = new JSONObject();
                }
                mProperties.put(key, value);
                return this;
            } catch (JSONException e) {
                e.printStackTrace();
                return this;
            }
        }

        public void track(String eventName) {
            SensorsManager.track(eventName, mProperties);
        }

        public void trackEnd(String eventName) {
            SensorsManager.trackEnd(eventName, mProperties);
        }
    }
}
