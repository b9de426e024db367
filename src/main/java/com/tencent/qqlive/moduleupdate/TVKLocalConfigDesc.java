/*
 * Serializable descriptor of the local module config: name, version, root and sub directories,
 * config file name, and a map of module records keyed by module name. getRecords returns the live
 * map, so callers change it in place.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TVKLocalConfigDesc implements Serializable {
    private static final long serialVersionUID = -4181054232097245845L;
    private String name = "";
    private String version = "";
    private String rootDir = "";
    private String subDir= "";
    private String configFileName = "";
    /**
     * Created non-null and never reassigned, so getRecords never returns null.
     */
    private Map<String, TVKLocalInfoRecord> records = new HashMap<String, TVKLocalInfoRecord>();

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, TVKLocalInfoRecord> getRecords() {
        return records;
    }

    public void setConfigFileName(String fileName){
        this.configFileName = fileName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getRootDir() {
        return rootDir;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public String getSubDir() {
        return subDir;
    }

    public void setSubDir(String subDir) {
        this.subDir = subDir;
    }

    /**
     * Sets each string back to "" and empties the same map instance, so any reference to that map
     * obtained earlier from getRecords also sees it empty.
     */
    public void clear() {
        try {
            name="";
            version = "";
            rootDir="";
            subDir="";
            configFileName = "";
            records.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
