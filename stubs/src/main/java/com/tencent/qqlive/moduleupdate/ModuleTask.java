// Stand-in for the TVK module updater's request to check one module for an update (moduleupdate).
package com.tencent.qqlive.moduleupdate;

public class ModuleTask {
    private String moduleName;
    private String version;
    private ModuleCallback callback;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ModuleCallback getCallback() {
        return callback;
    }

    public void setCallback(ModuleCallback callback) {
        this.callback = callback;
    }
}
