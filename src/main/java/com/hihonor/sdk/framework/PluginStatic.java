/*
 * Holds the shared parameter key strings used to launch plugin components, pass theme and logging
 * settings, and return activity results. It also holds two int flags whose names pair them with
 * the host-resources choice.
 */
package com.hihonor.sdk.framework;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;

@Keep
public interface PluginStatic {
    @Keep
    String PARAM_THEME = "param_theme";

    @Keep
    String PARAM_PLUGIN_NAME = "PLUGIN_NAME";
    String PARAM_START_PLUGIN_INTERNAL_ACTIVITIE = "PARAM_START_PLUGIN_INTERNAL_ACTIVITIE";

    /**
     * -1 means the host's resources are not used and 1 means they are, matching the names of these
     * two values.
     */
    int NOT_USE_HOST_RESOURCES = -1;

    int USER_HOST_RESOURCES = 1;

    @Keep
    String PARAM_USE_HOST_RESOURCES = "USE_HOST_RESOURCES";

    @Keep
    String PARAM_LAUNCH_COMPONENT = "LAUNCH_COMPONENT";

    @Keep
    String PARAM_COMM_ACT_NAME = "PARAM_COMM_ACT_NAME";

    String ACTIVITY_RESULT_CODE = "ACTIVITY_RESULT_CODE";

    String ACTIVITY_RESULT_CONTENT = "ACTIVITY_RESULT_CONTENT";

    String PARAM_CLEAR_TOP = "CLEAR_TOP";

    String PARAM_LOG_ENABLE = "LOG_ENABLE";

    String PARAM_LOG_TAG = "LOG_TAG";
}
