// Stand-in for the TVK module updater's record of one file of a module (moduleupdate): its path
// relative to the module folder and its version; saved with the module's record.
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;

public class TVKLocalFileInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String relativePath = "";
    private String version = "";

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
