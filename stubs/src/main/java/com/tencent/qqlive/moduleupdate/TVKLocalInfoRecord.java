// Stand-in for the TVK module updater's record of one installed module (moduleupdate): its name,
// version, folder under the module root and the files it holds; saved with the config description.
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TVKLocalInfoRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String moduleName = "";
    private String version = "";
    private String relativeDir = "";
    private String descUrl = "";
    private int moduleType;
    private int verifyStatus;
    private int verifyMode;
    private int fileCount;
    private boolean valid;
    private Map<String, TVKLocalFileInfo> fileInfos = new HashMap<String, TVKLocalFileInfo>();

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

    /** The module's folder, relative to the module root. */
    public String getRelativeDir() {
        return relativeDir;
    }

    public void setRelativeDir(String relativeDir) {
        this.relativeDir = relativeDir;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    /** True once the module's files are in place (after a finished update). */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** The module's files by relative path. */
    public Map<String, TVKLocalFileInfo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(Map<String, TVKLocalFileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }
}
