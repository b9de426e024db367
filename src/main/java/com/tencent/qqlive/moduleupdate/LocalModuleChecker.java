/*
 * Keeps the local record of registered modules and answers where their files are. init stores
 * paths and device data in the LocalConfigManager. loadConfigFile then reads the platform-named
 * descriptor file, sets configLoaded, and deletes the file when it fails to load or validate.
 * registerModule, under a lock, reconciles any stored record through renameModule, writes a fresh
 * unverified record and queues a task on the ModuleTaskScheduler. The lookup methods need a valid
 * config and a record marked valid, and they check that the directory and files exist before
 * returning a path or version.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LocalModuleChecker {
    /**
     * Taken only by registerModule, so registrations run one at a time; lookups and loads do not
     * take it.
     */
    private Lock lock = new ReentrantLock();
    private Context context = null;
    /**
     * Set only when init loads the config or finds no file; after that, init returns 0 without
     * doing anything.
     */
    private boolean initialized = false;
    /**
     * Set true only after the descriptor file loads and validates; registerModule calls
     * renameModule only while it is true.
     */
    private boolean configLoaded = false;
    private boolean fileLoading = false;
    private LocalConfigManager configManager = null;
    private ModuleDownloader configStore = null;
    private ModuleTaskScheduler taskScheduler = null;

    /**
     * configManager is created first because the downloader, the report sender and the scheduler
     * all receive it; the scheduler also receives this checker.
     */
    public LocalModuleChecker() {
        configManager = new LocalConfigManager();
        this.configStore = new ModuleDownloader(this.configManager);
        ReportSenderHolder.getReportSender().setReportContext(configManager);
        this.taskScheduler = new ModuleTaskScheduler(configStore, configManager, this);
    }

    /**
     * Result codes: 287 means no config desc, 267 no records, 283 no record for name. 281 means a
     * path is not in the record or the old directory is missing or can't be renamed. 0 means the
     * version is unchanged. Otherwise the result of saving the config.
     */
    private int renameModule(String name, String newVersion, String[] newRelativePaths)
    {
        if (configManager.getConfigDesc() == null) {
            return 287;
        }

        Map<String, TVKLocalInfoRecord> records = configManager.getConfigDesc().getRecords();
        if (records.size() > 0) {
            TVKLocalInfoRecord record = records.get(name);
            if (record != null) {
                String oldVersion;
                String oldDir;
                String newDir;
                Map<String, TVKLocalFileInfo> fileInfos = record.getFileInfos();

                // Every requested path must already be listed in the record. A path that is not
                // listed gives 281, and registerModule then drops the record and rebuilds it.
                if (newRelativePaths == null || newRelativePaths.length <= 0) return 281;

                for (String relativePath : newRelativePaths) {
                    TVKLocalFileInfo fileInfo = fileInfos.get(relativePath);
                    if (fileInfo == null) {
                        return 281;
                    }
                }

                // When the version is the same, nothing on disk or in the record changes and the
                // method returns 0.
                if (!newVersion.equals(record.getVersion())) {
                    // Swaps the version text inside the relative dir: "player/1.0/" with new
                    // version "1.1" becomes "player/1.1/". String.replace changes every occurrence
                    // of the old version.
                    String newRelativeDir = record.getRelativeDir().replace(record.getVersion(), newVersion);
                    oldVersion = record.getVersion();
                    oldDir = configManager.getConfigInfo().getModuleRootPath() + record.getRelativeDir();
                    newDir = configManager.getConfigInfo().getModuleRootPath() + newRelativeDir;

                    File file = new File(oldDir);
                    // The record changes only after renameTo succeeds, so a failed rename leaves
                    // it pointing at the old dir.
                    if (file.isDirectory()) {
                        File dir = new File(newDir);
                        if (!file.renameTo(dir)) return 281;
                        record.setRelativeDir(newRelativeDir);
                        record.setVersion(newVersion);
                        for (String path: newRelativePaths) {
                            TVKLocalFileInfo info = fileInfos.get(path);
                            if (info != null) {
                                info.setVersion(newVersion);
                            }
                        }
                        ModuleLogger.log(
                                "CheckFile.java",
                                0,
                                4,
                                "ModuleUpdate",
                                "模块名：" + record.getModuleName() + "； 错误版本号：" +
                                        oldVersion + "； 新版本号：" + record.getVersion());

                        // This is the same platform-prefixed name that loadConfigFile reads, so
                        // the save overwrites the file that was loaded.
                        String platform = ModuleUtils.getPlatform(context);
                        String fileName;
                        if (TextUtils.isEmpty(platform)) {
                            fileName = "fileDesc.dat";
                        } else {
                            fileName = platform + "_fileDesc.dat";
                        }
                        ModuleLogger.log(
                                "CheckFile.java",
                                0,
                                4,
                                "ModuleUpdate",
                                "CheckModule configFileName："+ fileName);
                        int ret = configManager.saveConfig(configManager.getConfigInfo().getModuleRootPath() + fileName);
                        if (ret != 0) {
                            // 保存失败时重试一次
                            ret = configManager.saveConfig(
                                    configManager.getConfigInfo().getModuleRootPath() + fileName);
                        }
                        // The report is sent whatever the save result; ret then carries the save
                        // outcome to the caller.
                        ReportSenderHolder.getReportSender().reportAsync(
                                285,
                                2, 1, 0, oldVersion,
                                record.getVersion(), record.getModuleName(), 0);
                        return ret;
                    }
                    return 281;
                }
                return 0;

            }
            return 283;
        }
        return 267;
    }

    /**
     * 从 rootDir 读取配置文件并校验，配置无效时清空并删除该文件
     */
    private int loadConfigFile(String rootDir) {
        int ret = 0;

        String platform = ModuleUtils.getPlatform(context);
        String fileName;
        if (TextUtils.isEmpty(platform)) {
            fileName = "fileDesc.dat";
        } else {
            fileName = platform + "_fileDesc.dat";
        }
        ModuleLogger.log(
                "CheckFile.java",
                0,
                4,
                "ModuleUpdate",
                "LocalConfigFile configFileName："+ fileName);
        // rootDir is joined with no separator added, so it must already end with one.
        String configFilePath = rootDir + fileName;
        File file = new File(configFilePath);

        if (file.isFile() && file.exists()) {
            ret = configManager.loadConfig(configFilePath);
            // A failed load is retried once before the file is treated as broken.
            if (ret != 0) {
                ret = configManager.loadConfig(configFilePath);
            }

            if (ret == 0) {
                ret = configManager.checkConfigValid();
                // On a validation failure ret keeps the validation code for the caller.
                // clearConfigFile resets the in-memory desc and empties the file before the
                // delete.
                if (ret != 0) {
                    try {
                        //配置文件信息不配置，需要清空文件信息
                        clearConfigFile(file);
                        if (!file.delete()) {
                            // could not delete or not exist
                            ModuleLogger.log(
                                    "CheckFile.java",
                                    0,
                                    4,
                                    "ModuleUpdate",
                                    "配置文件删除失败");
                        }
                    } catch (Exception e) {
                        // 271 replaces the load or validation code when clearing or deleting
                        // throws; configLoaded is then left as it was.
                        return 271;
                    }
                    ModuleLogger.log(
                            "CheckFile.java",
                            0,
                            4,
                            "ModuleUpdate",
                            "配置文件信息不配置,ret: " + ret + " path:" + rootDir);
                    configLoaded = false;
                } else {
                    configLoaded = true;
                }
            } else {
                try {
                    // A file that loads twice without success is cleared and deleted, and ret
                    // keeps the load error code.
                    clearConfigFile(file);
                    if (!file.delete()) {
                        // could not delete or not exist
                        ModuleLogger.log(
                                "CheckFile.java",
                                0,
                                4,
                                "ModuleUpdate",
                                "配置文件删除失败");
                    }
                } catch (Exception e) {
                    return 271;
                }
                configLoaded = false;
            }
        } else {
            ModuleLogger.log(
                    "CheckFile.java",
                    0,
                    4,
                    "ModuleUpdate",
                    "config file not exist, path:" + rootDir );
            // A missing file returns 280 and leaves configLoaded as it was; callers treat 280 as
            // no local config rather than a failure.
            ret = 280;
        }

        return ret;
    }

    /**
     * 返回模块目录，要求目录存在且所有相对路径文件都存在，否则返回空串
     */
    public String getReadyModuleDir(String moduleName, List<String> relativeFilePaths) {
        if (TextUtils.isEmpty(moduleName)
                || relativeFilePaths == null
                || relativeFilePaths.size() <= 0) {
            return "";
        }

        // Each lookup checks the config again instead of relying on configLoaded.
        int ret = configManager.checkConfigValid();//检验配置文件是否可用
        if (ret != 0) {
            return "";
        }

        Map<String, TVKLocalInfoRecord> records = configManager.getConfigDesc().getRecords();//获取本地模块信息
        if (records == null || records.size() <= 0) {
            return "";
        } else {
            //获取模块记录
            TVKLocalInfoRecord record = records.get(moduleName);
            if (record != null) {
                if (!record.isValid()) {
                    return "";
                } else {//状态为正确
                    // The module root path and relative dir are joined directly, for example
                    // "/data/mods/" + "player/1.1".
                    String moduleDir = configManager.getConfigInfo().getModuleRootPath() + record.getRelativeDir();
                    File dir = new File(moduleDir);
                    if (!dir.isDirectory() || !dir.exists()) {
                        return "";
                    }
                    for (int i = 0; i < relativeFilePaths.size(); ++i) {
                        String filePath;
                        String separator = File.separator;
                        // A separator is added only when moduleDir lacks a trailing one, so
                        // "/data/mods/player/1.1" and "lib/a.so" give
                        // "/data/mods/player/1.1/lib/a.so".
                        if (!moduleDir.endsWith(separator)) {
                            filePath = moduleDir + separator + relativeFilePaths.get(i);
                        } else {
                            filePath = moduleDir + relativeFilePaths.get(i);
                        }
                        File file = new File(filePath);
                        if (!file.exists() || !file.isFile()) {
                            //有一个文件是不存在的就不返回文件路径
                            return "";
                        }
                    }
                    // Returned only when every listed file exists, and returned as built, with no
                    // trailing separator added.
                    return moduleDir;
                }
            } else {
                return "";
            }
        }
    }

    /**
     * 加锁注册模块：已加载配置时先校验本地记录，再记录模块信息并派发任务
     */
    public int registerModule(String moduleName, String version, String[] relativePathList, ModuleCallback callback) {
        lock.lock();
        try {
            int ret = 0;
            if (configLoaded) {
                ret = renameModule(moduleName, version, relativePathList);
                // 281 means the stored record no longer matches the requested paths or its
                // directory, so it is dropped and rebuilt below.
                if (281 == ret) {
                    configManager.getConfigDesc().getRecords().remove(moduleName);
                }
                // Codes 0, 283 and 281 go on to register. Any other code, such as 267, 287 or a
                // failed save, returns without changing the records or queuing a task.
                if (ret != 0
                        && ret != 283
                        && 281 != ret) {
                    return ret;
                }
            }
            // This runs in every continuing case, so even after a successful rename the record is
            // replaced by a new one with verify status 0 and valid set to false.
            addModuleRecord(moduleName, version, relativePathList);
            dispatchRegisterTask(moduleName, version, callback);
            // The caller can get 281 or 283 here even though registration went ahead.
            return ret;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds an unverified record with one file entry per path, each tagged with the module
     * version; the relative dir is not set here.
     */
    private int addModuleRecord(
            String moduleName,
            String versionName,
            String[] relativePathList) {
        TVKLocalInfoRecord record = new TVKLocalInfoRecord();
        record.setModuleName(moduleName);
        record.setVersion(versionName);//设置对应模块的版本号
        record.setVerifyStatus(0);
        record.setValid(false);
        record.setVerifyMode(1);//文件校验模式
        // fileCount counts the array, so a duplicated path counts twice while the map keeps only
        // one entry for it.
        record.setFileCount(relativePathList.length);//文件个数
        // Verify mode was set to 1 just above, so this branch always runs.
        if (record.getVerifyMode() == 1) {
            //文件校验模式下，记录描述的子文件信息
            Map<String, TVKLocalFileInfo> fileinfos = new HashMap<String, TVKLocalFileInfo>();
            for (int i = 0; i < relativePathList.length; i++) {
                //将文件的相对目录和对应的版本号
                TVKLocalFileInfo fileinfo = new TVKLocalFileInfo();
                fileinfo.setRelativePath(relativePathList[i]);
                fileinfo.setVersion(versionName);
                fileinfos.put(relativePathList[i], fileinfo);
            }
            record.setFileInfos(fileinfos);
        }
        //将模块信息存入本地配置管理
        configManager.getLocalInfoRecords().put(moduleName, record);
        return 0;
    }

    /**
     * Passes the module name, version and callback to the scheduler as one task.
     */
    private void dispatchRegisterTask(String moduleName, String versionName, ModuleCallback callback) {
        ModuleTask task = new ModuleTask();
        task.setModuleName(moduleName);
        task.setVersion(versionName);
        task.setCallback(callback);
        this.taskScheduler.addTask(task);
    }

    /**
     * Returns the recorded version only for a record marked valid. An empty name, an invalid
     * config, an empty record map, or a missing or invalid record all give "".
     */
    public String getModuleVersion(String moduleName)
    {
        if (TextUtils.isEmpty(moduleName))
            return "";

        int ret = configManager.checkConfigValid();
        if (ret != 0)
            return "";

        Map<String, TVKLocalInfoRecord> records = configManager.getConfigDesc().getRecords();
        if (records == null || records.size() <= 0)
            return "";

        TVKLocalInfoRecord record = records.get(moduleName);
        if (record != null) {
            if (!record.isValid()) {
                return "";
            }
            else {
                return record.getVersion();
            }
        }
        else {
            return "";
        }
    }

    public int init(String configPath,
                    String moduleName,
                    int versionName,
                    String imsi,
                    String dirPath,
                    Context context){
        // A repeat call returns 0 and changes no settings, even if its arguments differ.
        if(initialized){
            ModuleLogger.log(
                    "CheckFile.java",
                    0,
                    4,
                    "ModuleUpdate",
                    "模块升级已经初始化，不能多次初始化");
            return 0;
        }
        this.context = context;
        configManager.setContext(context);
        // 设置配置文件地址
        configManager.getConfigInfo().setModuleRootPath(configPath);
        // 设置插件安装目录
        configManager.getConfigInfo().setInstallDir(dirPath);
        configManager.getConfigInfo().setModuleName(moduleName);
        configManager.getConfigInfo().setImsi(imsi);
        // The int versionName argument is stored as the carrier name text, so 3 becomes "3".
        configManager.getConfigInfo().setCarrierName(Integer.toString(versionName));

        // Called after this.context is set, because initDeviceInfo does nothing while the context
        // is null.
        initDeviceInfo();
        int ret = loadConfigFile(configManager.getConfigInfo().getModuleRootPath());
        // A missing file (280) still counts as initialized, so init returns 280 in that case. Any
        // other failure leaves initialized false, so init can be called again.
        if (ret != 0
                && ret != 280) {
            ModuleLogger.log(
                    "CheckFile.java",
                    0,
                    4,
                    "ModuleUpdate",
                    "load local config file failed. filepath:" +
                            configManager.getConfigInfo().getModuleRootPath() + " erro:" + ret
            );
            return ret;
        }else{
            initialized=true;// 加载配置完成再设置初始化标志
        }
        return ret;

    }

    private void initDeviceInfo() {

        // Reads the config info through ModuleLoaderHolder rather than through this.configManager.
        LocalConfigInfo configinfo = ModuleLoaderHolder.getModuleLoader().getFileManager().getConfigManager().getConfigInfo();
        if (configinfo != null) {
            try {
                if (null != this.context) {
                    String deviceInfo = DeviceUtils2.getDeviceInfo(this.context);
                    configinfo.setSdkVersion(StringUtils2.getSdkVersion(deviceInfo));
                    // Brand and locale both receive the same getDeviceCode value.
                    configinfo.setDeviceBrand(String.valueOf(StringUtils2.getDeviceCode(deviceInfo)));
                    configinfo.setLocale(String.valueOf(StringUtils2.getDeviceCode(deviceInfo)));
                    configinfo.setChannelId(BaseInfo.getChannelId());
                }
            } catch (Throwable e) {
                // Any Throwable from the device lookups is logged, and init carries on with
                // loading the config.
                ModuleLogger.log(
                        "CheckFile.java",
                        0,
                        4,
                        "ModuleUpdate",
                        "初始化本地信息失败：" + e.toString());
            }
        }
    }

    /**
     * Reloads the descriptor from the stored root path; unlike init, it maps 280 (no file) to 0.
     */
    public int loadLocalConfig(){

        int ret=loadConfigFile(configManager.getConfigInfo().getModuleRootPath());
        if (ret != 0
                && ret != 280) {
            ModuleLogger.log(
                    "CheckFile.java",
                    0,
                    4,
                    "ModuleUpdate",
                    "load local config file failed. filepath:" +
                            configManager.getConfigInfo().getModuleRootPath() + " erro:" + ret
            );
            return ret;
        }
        else {
            return 0;
        }
    }

    /**
     * Returns the full path of one file of a valid module, or "" when the name or path is empty,
     * the config or record is invalid, or the directory or file is missing.
     */
    public String getModuleFilePath(String moduleName, String relativeFilePath)
    {
        if (TextUtils.isEmpty(moduleName)
                || TextUtils.isEmpty(relativeFilePath)) {
            return "";
        }

        int ret = configManager.checkConfigValid();
        if (ret != 0)
            return "";

        TVKLocalInfoRecord record = configManager.getConfigDesc().getRecords().get(moduleName);

        if (record == null)
            return "";

        if (!record.isValid()) {
            return "";
        } else {
            String moduleDir = configManager.getConfigInfo().getModuleRootPath() + record.getRelativeDir();
            File file = new File(moduleDir);
            if (file.isDirectory() && file.exists()) {//如果存在该插件的目录
                String filePath;
                String separator = File.separator;
                if (!moduleDir.endsWith(separator)) {
                    // A separator is added only when moduleDir lacks a trailing one, as in
                    // getReadyModuleDir.
                    filePath = moduleDir + separator + relativeFilePath;
                } else {
                    filePath = moduleDir + relativeFilePath;
                }
                File plugginFile = new File(filePath);
                if (!plugginFile.exists() || !plugginFile.isFile()) {
                    return "";
                }
                return filePath;
            } else {
                return "";
            }
        }
    }

    /**
     * Resets the in-memory desc before touching the file, so the desc is reset even if the write
     * fails. Writing "" through a new FileWriter truncates the file to zero length. Returns false
     * on any Throwable.
     */
    private boolean clearConfigFile(File file) {
        configManager.resetConfigDesc();
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write("");
            fileWriter.close();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Passes the value to configManager.removeModule; no field of this class changes.
     */
    public void setConfigDir(String configDir) {
        this.configManager.removeModule(configDir);
    }

    public LocalConfigManager getConfigManager(){
        return this.configManager;
    }
}
