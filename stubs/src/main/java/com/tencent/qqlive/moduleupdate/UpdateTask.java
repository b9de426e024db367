// Stand-in for the TVK module updater's download order (moduleupdate): the module package the
// update server names for a module, with its address and MD5.
package com.tencent.qqlive.moduleupdate;

public class UpdateTask {
    private final String moduleName;
    private final String version;
    private final String downloadUrl;
    private final String md5;

    public UpdateTask(String moduleName, String version, String downloadUrl, String md5) {
        this.moduleName = moduleName;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }
}
