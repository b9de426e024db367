/*
 * Loads native libraries for named modules, first from a module directory given by a
 * LocalModuleChecker and otherwise from the app's lib directory beside its storage directory.
 * setEnabled must be called with a true argument before initModule will do anything. initModule
 * checks its arguments, stores the Context and initializes the checker, and checkModule registers
 * a module's file list with a callback. getFilePath, loadModuleLibrary and getLocalModulePath then
 * ask the checker for a path and fall back to the lib directory when it has none. Failures go to
 * the shared ReportSender with a numeric code and a step value: 1 for init and parameter checks, 3
 * for loading, 4 for registration.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.StorageUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ModuleLoader {

    /**
     * Held only while initModule stores the Context and initializes the checker; no other method
     * takes it.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Passed as the directory, version and name text fields of failure reports.
     */
    private String moduleName = "";
    private String moduleDir = "";
    private String moduleVersion = "";

    /**
     * Gate for initModule; only setEnabled changes it.
     */
    private boolean initialized = false;

    /**
     * One checker per loader; it holds the module configuration and answers every path lookup
     * below.
     */
    private LocalModuleChecker fileManager = new LocalModuleChecker();

    /**
     * Set by initModule; getFilePath needs it for the lib-directory fallback and returns empty
     * while it is null.
     */
    private Context context = null;

    public ModuleLoader() {

    }

    public void setEnabled(boolean flag, boolean isUseOldScanCfg) {
        // True when either argument is true, so setEnabled(false, true) still lets initModule run.
        this.initialized = (flag || isUseOldScanCfg);
    }

    public boolean initModule(String moduleNameString, String strCfgVerion, int strCurrentVersion, String strCfgUrl, String strGuid, Context context) {

        if (initialized == false) {
            return false;
        }

        // strCfgUrl is the only argument not checked here, and a current version of zero or less
        // counts as invalid; a failure is reported with code 259 at step 1.
        if (TextUtils.isEmpty(moduleNameString) || (TextUtils.isEmpty(strCfgVerion)) || strCurrentVersion <= 0
                || TextUtils.isEmpty(strGuid) || context == null) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "InitTSystemLoad():some params invalid");
            ReportSenderHolder.getReportSender().reportAsync(259, 2, 1, 0, moduleDir, moduleVersion, moduleName, 0);
            return false;
        }

        // Storing the Context and initializing the checker under the lock keeps two concurrent
        // initModule calls from interleaving these writes.
        lock.lock();
        this.context = context;
        int errCode = fileManager.init(moduleNameString, strCfgVerion, strCurrentVersion, strCfgUrl, strGuid, context);
        lock.unlock();

        // Code 280 from the checker is accepted like 0; any other nonzero code is reported and
        // init fails.
        if (errCode != 0 && errCode != 280) {
            ReportSenderHolder.getReportSender().reportAsync(errCode, 2, 1, 0, moduleDir, moduleVersion, moduleName, 0);
            return false;
        }
        ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "module init success");
        return true;
    }

    public boolean checkModule(String moduleNameString, String fileVersionString, String[] fileList, ModuleCallback callback) {

        // Rejected with code 259 at step 4 when the name or version is empty or the file list has
        // no entries.
        if (TextUtils.isEmpty(moduleNameString) == true || TextUtils.isEmpty(fileVersionString) || fileList.length < 1) {
            ReportSenderHolder.getReportSender().reportAsync(259, 2, 4, 0, moduleDir, moduleVersion, moduleName, 0);
            return false;
        }
        int errCode = fileManager.registerModule(moduleNameString, fileVersionString, fileList, callback);
        // Registration counts as successful for codes 0, 281 and 283; other codes are reported
        // with the caller's version and name instead of the fields.
        if (errCode != 0 && errCode != 283 && 281 != errCode) {
            ReportSenderHolder.getReportSender().reportAsync(errCode, 2, 4, 0, fileVersionString, moduleVersion, moduleNameString, 0);
            return false;
        }
        ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "check Module: moduleNameString =" + moduleNameString + ", fileVersionString =" + fileVersionString);
        return true;
    }

    public void clearCache() {
        // Only reloads the checker's local configuration; this class keeps no path cache of its
        // own.
        fileManager.loadLocalConfig();
    }

    public String getModuleDir(String strModuleName) {
        if (fileManager == null) {
            return "";
        }
        return fileManager.getModuleVersion(strModuleName);
    }

    public String getFilePath(String moduleNameString, String soName) {

        if (TextUtils.isEmpty(moduleNameString) || TextUtils.isEmpty(soName)) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "some params invalid. moduleName =" + moduleNameString + ", fileName =" + soName);
            ReportSenderHolder.getReportSender().reportAsync(259, 2, 1, 0, soName, moduleVersion, moduleNameString, 0);
            return "";
        }
        String strFilePath = "";

        // Lookup order is the checker's module path first, then the app lib directory.
        strFilePath = fileManager.getModuleFilePath(moduleNameString, soName);
        if (TextUtils.isEmpty(strFilePath)) {
            if (context == null) {
                return "";
            }

            //模块目录中没有时，查找应用的lib目录
            File storageDir = StorageUtil.getStorageDir(context);
            if (storageDir == null || storageDir.getPath() == null) {
                return "";
            }

            String strPrexPath = storageDir.getPath();
            // Drops the last component of the storage path and appends lib. For example, a storage
            // path /x/app/files makes this method look for libfoo.so at /x/app/lib/libfoo.so.
            String moduleFile = strPrexPath.substring(0, strPrexPath.lastIndexOf(File.separator));
            moduleFile = moduleFile + File.separator + "lib" + File.separator;
            File file = new File(moduleFile + soName);

            if (file.exists() && file.isFile()) {
                return moduleFile + soName;
            }
        } else {
            // A path from the checker is used only if a regular file is there; otherwise the
            // method returns empty without trying the lib directory.
            File file = new File(strFilePath);
            if (file.exists() && file.isFile()) {
                return strFilePath;
            }
        }
        ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "file name not exists. moduleName =" + moduleNameString + ", fileName =" + soName);
        return "";
    }

    public boolean loadNativeLibrary(String fileName) {

        // The name must contain lib and .so. The text between the first lib and the last .so is
        // the short name System.loadLibrary expects, so libfoo.so gives foo.
        if (fileName.indexOf("lib") == -1 || fileName.lastIndexOf(".so") == -1) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "所需load文件名异常：, fileName =" + fileName);
            return false;
        }
        String strSoName = fileName.substring(fileName.indexOf("lib") + 3, fileName.lastIndexOf(".so"));
        // A name like lib.so leaves an empty short name and is rejected.
        if (TextUtils.isEmpty(strSoName)) {
            return false;
        }

        try {
            // loadLibrary searches the app's native library path, not a given file; any Throwable,
            // including UnsatisfiedLinkError, becomes a false result.
            System.loadLibrary(strSoName);
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "[LoadLibrary] lib目录下的原始文件加载成功. fileName =" + fileName);
            return true;
        } catch (Throwable e) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 加载lib目录下的原始文件失败. fileName =" + fileName + e.toString());
            return false;
        }

    }

    public boolean loadModuleLibrary(String moduleNameString, String soName) {

        // Tries the module's own copy by absolute path first; every branch that does not return
        // true falls through to loadNativeLibrary with soName.
        String moduleFullPath = fileManager.getModuleFilePath(moduleNameString, soName);
        if (TextUtils.isEmpty(moduleFullPath) == false) {
            // The directory that holds the file; it is deleted if loading it fails.
            String strDir = moduleFullPath.substring(0, moduleFullPath.lastIndexOf(File.separator));
            File file = new File(moduleFullPath);

            if (file.exists() && file.isFile()) {
                try {
                    System.load(moduleFullPath);
                    ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 加载成功. moduleName =" + moduleNameString + ", fileName =" + soName + "文件路径：" + moduleFullPath);
                    return true;
                } catch (Throwable e) {
                    //加载失败时删除该模块的文件
                    fileManager.setConfigDir(moduleNameString);
                    ModuleFileUtils.deleteDirectory(strDir);
                    // After the delete, code 295 is reported and execution continues to the
                    // lib-directory load below.
                    ReportSenderHolder.getReportSender().reportAsync(295, 2, 3, 0, moduleDir, moduleVersion, moduleNameString, 0);
                }
            } else {
                // Code 297 means the checker gave a path but no regular file exists there.
                ReportSenderHolder.getReportSender().reportAsync(297, 2, 3, 0, moduleDir, moduleVersion, moduleNameString, 0);
            }
        }
        // soName is used as the file name here, so it must have the libX.so form for this fallback
        // to succeed.
        boolean flag = loadNativeLibrary(soName);
        if (!flag) {
            // Code 292 is reported only when the fallback fails as well.
            ReportSenderHolder.getReportSender().reportAsync(292, 2, 3, 0, moduleDir, moduleVersion, moduleNameString, 0);
        }
        return flag;
    }

    public String getLocalModulePath(Context context, String moduleNameString, List<String> fileList) {

        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(moduleNameString) || fileList == null || fileList.size() <= 0) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "GetLocalModulePath()some params invalid :" + moduleNameString);
            ReportSenderHolder.getReportSender().reportAsync(259, 2, 1, 0, moduleDir, moduleVersion, moduleNameString, 0);
            return "";
        }
        // A non-empty directory from the checker is returned as is, without checking the lib
        // directory.
        String strConfDirPath = fileManager.getReadyModuleDir(moduleNameString, fileList);
        if (TextUtils.isEmpty(strConfDirPath) == false) {
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "module file in moduleDir :" + moduleNameString);
            return strConfDirPath;
        } else {
            //模块目录中没有时，检查应用的lib目录下是否有全部文件
            File storageDir = StorageUtil.getStorageDir(context);
            if (storageDir == null || storageDir.getPath() == null) {
                return "";
            }

            String strPrexPath = storageDir.getPath();
            String moduleFile = strPrexPath.substring(0, strPrexPath.lastIndexOf(File.separator));
            // Same lib directory as in getFilePath: the parent of the storage directory plus lib.
            moduleFile = moduleFile + File.separator + "lib";

            for (int index = 0; index < fileList.size(); index++) {
                // Adds the trailing separator on the first pass; because the list is non-empty,
                // the returned path always ends with a separator.
                if (!moduleFile.endsWith(File.separator)) {
                    moduleFile = moduleFile + File.separator;
                }
                File file = new File(moduleFile + fileList.get(index));

                // Every listed file must exist as a regular file; the first missing one makes the
                // result empty.
                if (file.exists() && file.isFile()) {
                    continue;
                } else {
                    ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "module file not found :" + moduleNameString);
                    return "";
                }
            }
            ModuleLogger.printLog("TSystemLoad.java", 0, 4, "ModuleUpdate", "module file in lib :" + moduleNameString);
            return moduleFile;
        }
    }

    /**
     * Gives callers direct access to the same checker this loader uses.
     */
    public LocalModuleChecker getFileManager() {
        return fileManager;
    }

}
