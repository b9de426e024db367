// Stand-in for the Honor joint SDK's provider proxy (com.hihonor.sdk.framework.provider): a host
// provider that hands its calls to a provider class of the plugin, made from the plugin's loader.
package com.hihonor.sdk.framework.provider;

public interface PluginProxyProvider {
    void createAndActivateRealContentProvider(ClassLoader pluginClassLoader);
}
