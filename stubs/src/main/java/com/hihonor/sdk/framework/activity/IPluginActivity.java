// Stand-in for the Honor joint SDK's plugin activity type (com.hihonor.sdk.framework.activity):
// an activity of a loaded plugin, as the plugin manager lists it.
package com.hihonor.sdk.framework.activity;

public interface IPluginActivity {
}
