/*
 * Loads the native libraries that make up each named module, either through a module loader that
 * can serve updated copies or through plain system loading, and asks that loader to check for
 * newer module versions. A fixed table maps module names to ordered file lists; loadLibrary and
 * loadLibraryEx walk it file by file, and loadLibrary also reports the running version and can
 * request an update check. Three switches stored in SharedPreferences, plus moduleReady and isWifi
 * set by initUpdateLib, decide which path is taken. applyServerConfig only writes those
 * preferences, so its values take effect only when a later initUpdateLib call that has not yet
 * succeeded reads them.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLibHelper
{
  /**
   * These hosts, hostPort and commDataPath go to initModule during initUpdateLib; getUpdateHost
   * picks soupHost when newUpdateEnabled is true and commDataHost otherwise, and passes the same
   * host for both host arguments.
   */
  public static String commDataHost = "commdata.v.qq.com";
  public static String soupHost = "soup.v.qq.com";
  public static int hostPort = 80;
  public static String commDataPath = "/commdatav2?cmd=51";
  /**
   * Holds the first non-null context given to initUpdateLib; getModulePath returns an empty string
   * and the update-check helpers do nothing while it is null.
   */
  private static Context appContext;
  /**
   * Module name to the ordered list of files to load, filled by initModuleMap2 either during
   * initUpdateLib or on first use by a load or check call.
   */
  private static HashMap<String, List<String>> moduleFileMap = new HashMap();
  /**
   * The three switches default to true and are replaced by the stored preference values in
   * loadUpdateLibConfig.
   */
  private static boolean checkUpdateEnabled = true;
  private static boolean soLoadEnabled = true;
  private static boolean newUpdateEnabled = true;
  /**
   * Set true only after initModule succeeds; while false, loads use system loading and the
   * update-check helpers only log.
   */
  private static boolean moduleReady = false;
  /**
   * Changed only by applyServerConfig and passed to the report sender's setSampleRate during
   * initUpdateLib, so it counts only if the config arrives before that call.
   */
  private static int randomMtaReportRate = 0;
  private static boolean initDone = false;
  /**
   * Computed once in initUpdateLib from network types 1 or 5 and not recalculated afterwards,
   * although the update-check helpers re-read the network type on every call.
   */
  private static boolean isWifi = false;
  
  /**
   * Finds the running version for a module and file pair, reports it, and then asks for an update
   * check through moduleUpdateIfExistence. p2p asks the play manager; each player core module asks
   * the native wrapper, but only for its PlayerCore file. For example, player_core_c with
   * libTxCodec.so matches no branch, so version stays empty and nothing is reported. An empty
   * version or a failed load is replaced by a fallback string, so a failed load is still reported.
   * Any exception is logged, and then nothing is reported.
   */
  private static void reportModuleVersion(String moduleName, String fileName, boolean loaded)
  {
    if ((TextUtils.isEmpty(moduleName)) || (TextUtils.isEmpty(fileName))) {
      return;
    }
    String version;
    try
    {
      String defaultVersion = "V0.0.0.0";
      version = "";
      if ("p2p".equals(moduleName))
      {
        if (TVKFactoryManager.getPlayManager() != null) {
          version = TVKFactoryManager.getPlayManager().getCurrentVersion();
        }
        // The p2p branch does not check fileName, so any file of p2p triggers the report.
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = defaultVersion;
        }
      }
      else if (("player_core_c".equals(moduleName)) && ("libPlayerCore.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = defaultVersion;
        }
      }
      else if (("player_core_neon_api21".equals(moduleName)) && ("libPlayerCore_neon.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = defaultVersion;
        }
      }
      else if (("player_core_neon".equals(moduleName)) && ("libPlayerCore_neon.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = defaultVersion;
        }
      }
      else if (("player_core_64".equals(moduleName)) && ("libPlayerCore_64.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = defaultVersion;
        }
      }
      else if (("player_core_x86".equals(moduleName)) && ("libPlayerCore_x86.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          // The x86 and mips fallbacks equal the versions checkPlayerCoreUpdate passes for those
          // modules.
          version = "V_X860.0.0.0";
        }
      }
      else if (("player_core_mips".equals(moduleName)) && ("libPlayerCore_mips.so".equals(fileName)))
      {
        version = TVKPlayerNativeWrapper.getPlayerCoreVersion();
        if ((TextUtils.isEmpty(version)) || (!loaded)) {
          version = "V_MIPS0.0.0.0";
        }
      }
    }
    catch (Throwable error)
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[updateIfModuleDelegate] moduleName =" + moduleName + ", 错误：" + error.toString());
      return;
    }
    if (!TextUtils.isEmpty(version))
    {
      // Reporting happens before the check request, and the check runs only if
      // moduleUpdateIfExistence's own switch, context and network gates pass.
      ReportSenderHolder.getReportSender().reportAsync(20480, 2, 3, 0, version, "", moduleName, 0);
      moduleUpdateIfExistence(moduleName, version);
    }
  }
  
  /**
   * Loads every file of the module in table order like loadLibrary, but through loadLibraryExFile,
   * so no version report or update check is triggered. It stops at the first empty name or failed
   * file, and files loaded before that stay loaded. An unknown name logs and returns false.
   */
  public static synchronized boolean loadLibraryEx(String moduleName)
  {
    if (TextUtils.isEmpty(moduleName)) {
      return false;
    }
    if (moduleFileMap.isEmpty())
    {
      initModuleMap2();
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary_Ex] " + moduleName + ": initModuleMap");
    }
    List<String> files = getModuleFiles(moduleName);
    if ((files != null) && (!files.isEmpty()))
    {
      for (int i = 0; i < files.size(); i++)
      {
        if (TextUtils.isEmpty(files.get(i)))
        {
          ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": file is empty");
          return false;
        }
        if (!loadLibraryExFile(moduleName, files.get(i))) {
          return false;
        }
      }
      return true;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": not exist");
    return false;
  }
  
  /**
   * Uses the updated-module path only when initialization succeeded and soLoad is on, and
   * otherwise falls back to system loading by file name. In the updated path the loader's result
   * is returned as is, and the version report runs only when the checkUpdate switch and isWifi are
   * both true. A failed fallback load sends report code 294 and returns false.
   */
  private static boolean loadLibraryFile(String moduleName, String fileName)
  {
    if ((TextUtils.isEmpty(moduleName)) || (TextUtils.isEmpty(fileName))) {
      return false;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] module = " + moduleName + " fileName = " + fileName);
    if ((moduleReady) && (soLoadEnabled))
    {
      boolean loaded = ModuleLoaderHolder.getModuleLoader().loadModuleLibrary(moduleName, fileName);
      if ((checkUpdateEnabled) && (isWifi))
      {
        ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", fileName + "需要做检测升级 。检测升级开关：" + checkUpdateEnabled + ", wifi:" + isWifi);
        reportModuleVersion(moduleName, fileName, loaded);
        return loaded;
      }
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", fileName + "不需要做检测升级 。检测升级开关：" + checkUpdateEnabled + ", wifi:" + isWifi);
      return loaded;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,或者不load升级的模块 moduleName =" + moduleName + ", fileName =" + fileName + ", soload:" + soLoadEnabled);
    if (!ModuleLoaderHolder.getModuleLoader().loadNativeLibrary(fileName))
    {
      ReportSenderHolder.getReportSender().reportAsync(294, 2, 3, 0, "", "", moduleName, 0);
      return false;
    }
    return true;
  }
  
  /**
   * Same choice of loading path as loadLibraryFile, without the version report or update check
   * after an updated-path load.
   */
  private static boolean loadLibraryExFile(String moduleName, String fileName)
  {
    if ((TextUtils.isEmpty(moduleName)) || (TextUtils.isEmpty(fileName))) {
      return false;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary_Ex] module = " + moduleName + " fileName = " + fileName);
    if ((moduleReady) && (soLoadEnabled)) {
      return ModuleLoaderHolder.getModuleLoader().loadModuleLibrary(moduleName, fileName);
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,或者不load升级的模块 moduleName =" + moduleName + ", fileName =" + fileName + ", soload:" + soLoadEnabled);
    if (!ModuleLoaderHolder.getModuleLoader().loadNativeLibrary(fileName))
    {
      ReportSenderHolder.getReportSender().reportAsync(294, 2, 3, 0, "", "", moduleName, 0);
      return false;
    }
    return true;
  }
  
  /**
   * Requests an update check only for a module for which the loader finds no local copy, meaning
   * getLocalModulePath returns an empty path. It requires moduleReady, the checkUpdate switch, a
   * context and network type 1 or 5, read fresh on each call.
   */
  private static void moduleUpdateIfInExistence2(String moduleName, String version)
  {
    if ((moduleReady) && (checkUpdateEnabled))
    {
      if ((appContext != null) && (!TextUtils.isEmpty(moduleName)) && (!TextUtils.isEmpty(version)))
      {
        int networkType = DeviceUtils2.getNetworkType(appContext);
        if ((1 == networkType) || (5 == networkType))
        {
          List<String> files = getModuleFiles(moduleName);
          // An empty local path is the only case that leads to checkModule; a module already
          // present locally is skipped here.
          if ((files != null) && (!files.isEmpty()) && (TextUtils.isEmpty(ModuleLoaderHolder.getModuleLoader().getLocalModulePath(appContext, moduleName, files))))
          {
            ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[moduleUpdateIfInExistence] 检测升级 module = " + moduleName + "version = " + version);
            String[] fileNames = files.toArray(new String[0]);
            ModuleLoaderHolder.getModuleLoader().checkModule(moduleName, version, fileNames, null);
          }
        }
      }
      return;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
  }
  
  /**
   * Differs from moduleUpdateIfInExistence2 in asking for a check whatever the local state is, and
   * it goes ahead with an empty file list because only null is excluded.
   */
  private static void moduleUpdateIfExistence(String moduleName, String version)
  {
    if ((moduleReady) && (checkUpdateEnabled))
    {
      if ((appContext != null) && (!TextUtils.isEmpty(moduleName)) && (!TextUtils.isEmpty(version)))
      {
        int networkType = DeviceUtils2.getNetworkType(appContext);
        if ((1 == networkType) || (5 == networkType))
        {
          List<String> files = getModuleFiles(moduleName);
          if (files != null)
          {
            ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[moduleUpdateIfExistence] 检测升级 module = " + moduleName + " version = " + version);
            String[] fileNames = files.toArray(new String[0]);
            ModuleLoaderHolder.getModuleLoader().checkModule(moduleName, version, fileNames, null);
          }
        }
      }
      return;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
  }
  
  /**
   * Returns null for an empty or unknown name; otherwise it returns the list held in the map
   * itself, which callers here only read.
   */
  private static List<String> getModuleFiles(String moduleName)
  {
    if (TextUtils.isEmpty(moduleName)) {
      return null;
    }
    return moduleFileMap.get(moduleName);
  }
  
  /**
   * Requests a check with a version chosen by the caller. Unlike the private helpers, it does not
   * test moduleReady, the switches or the network type. An unknown or fileless module is ignored
   * without a log.
   */
  public static synchronized void checkModuleUpdate(String moduleName, String version)
  {
    if ((TextUtils.isEmpty(moduleName)) || (TextUtils.isEmpty(version)))
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] param error, moduleName: " + moduleName + "version: " + version);
      return;
    }
    if (moduleFileMap.isEmpty()) {
      initModuleMap2();
    }
    List<String> files = getModuleFiles(moduleName);
    if ((files != null) && (!files.isEmpty()))
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] moduleName = " + moduleName);
      String[] fileNames = files.toArray(new String[0]);
      ModuleLoaderHolder.getModuleLoader().checkModule(moduleName, version, fileNames, null);
    }
  }
  
  /**
   * Reads the three switches from a preferences file whose name gets the config prefix when there
   * is one, for example prefix abc gives abc_TencentVideo_Android_UpdateLibConfig. Absent keys
   * read as true. The name and keys must stay in step with saveUpdateLibConfig.
   */
  private static void loadUpdateLibConfig(Context context)
  {
    if (context == null) {
      return;
    }
    String prefix = ModuleUtils.getConfigPrefix(context);
    String configName;
    if (TextUtils.isEmpty(prefix)) {
      configName = "TencentVideo_Android_UpdateLibConfig";
    } else {
      configName = prefix + "_TencentVideo_Android_UpdateLibConfig";
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[getUpdateLibConfig] configName = " + configName);
    checkUpdateEnabled = getPreferences(context, configName, 0).getBoolean("TencentVideo_Android_UpdateLibConfig_checkUpdate", true);
    soLoadEnabled = getPreferences(context, configName, 0).getBoolean("TencentVideo_Android_UpdateLibConfig_soLoad", true);
    newUpdateEnabled = getPreferences(context, configName, 0).getBoolean("TencentVideo_Android_UpdateLibConfig_newUpdate", true);
  }
  
  private static String getUpdateHost()
  {
    if (newUpdateEnabled) {
      return soupHost;
    }
    return commDataHost;
  }
  
  /**
   * Returns the loader's getModuleDir result for the name directly, without consulting
   * moduleFileMap, appContext or moduleReady.
   */
  public static String getModuleVersion(String moduleName)
  {
    return ModuleLoaderHolder.getModuleLoader().getModuleDir(moduleName);
  }
  
  /**
   * Any failure gives null; initUpdateLib then passes a null path to initModule, and getModulePath
   * returns an empty string.
   */
  private static File getCacheDir(Context context)
  {
    try
    {
      return context.getCacheDir();
    }
    catch (Throwable error)
    {
      return null;
    }
  }
  
  /**
   * Each list is in load order, so for every player core module the TxCodec file is loaded before
   * the PlayerCore file. put replaces existing entries, so the full rebuild in initUpdateLib is
   * harmless after a lazy fill.
   */
  private static void initModuleMap2()
  {
    ArrayList<String> p2pFiles = new ArrayList<>();
    p2pFiles.add("libp2pproxy.so");
    ArrayList<String> neonFiles = new ArrayList<>();
    neonFiles.add("libTxCodec_neon.so");
    neonFiles.add("libPlayerCore_neon.so");
    ArrayList<String> arm64Files = new ArrayList<>();
    arm64Files.add("libTxCodec_64.so");
    arm64Files.add("libPlayerCore_64.so");
    ArrayList<String> armFiles = new ArrayList<>();
    armFiles.add("libTxCodec.so");
    armFiles.add("libPlayerCore.so");
    ArrayList<String> x86Files = new ArrayList<>();
    x86Files.add("libTxCodec_x86.so");
    x86Files.add("libPlayerCore_x86.so");
    ArrayList<String> mipsFiles = new ArrayList<>();
    mipsFiles.add("libTxCodec_mips.so");
    mipsFiles.add("libPlayerCore_mips.so");
    ArrayList<String> ckeyFiles = new ArrayList<>();
    ckeyFiles.add("libckeygenerator.so");
    moduleFileMap.put("p2p", p2pFiles);
    moduleFileMap.put("player_core_neon", neonFiles);
    // Both neon module names share the same list object.
    moduleFileMap.put("player_core_neon_api21", neonFiles);
    moduleFileMap.put("player_core_64", arm64Files);
    moduleFileMap.put("player_core_c", armFiles);
    moduleFileMap.put("player_core_x86", x86Files);
    moduleFileMap.put("player_core_mips", mipsFiles);
    moduleFileMap.put("ckey", ckeyFiles);
  }
  
  /**
   * Expects a root object whose moduleupdate_config entry holds JSON text; optString also returns
   * the text of a nested object, so both forms parse. Each flag is true when its key is absent or
   * equals 1, and false for any other value, including a non-numeric one that optInt reads as 0.
   * For example {"autoUpdateLib":0} stores checkUpdate false, soLoad true and newUpdate true. Only
   * the preferences and randomMtaReportRate change here, and every failure is logged instead of
   * thrown.
   */
  public static void applyServerConfig(String json, Context context)
  {
    try
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "json:" + json);
      JSONObject root = new JSONObject(json);
      if (root.has("moduleupdate_config"))
      {
        String configJson = root.optString("moduleupdate_config");
        JSONObject config = new JSONObject(configJson);
        ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "json:" + configJson);
        // a missing key counts as enabled
        boolean autoUpdate = (!config.has("autoUpdateLib")) || (1 == config.optInt("autoUpdateLib"));
        boolean autoLoad = (!config.has("autoLoadUpdateLib")) || (1 == config.optInt("autoLoadUpdateLib"));
        if (config.has("randomMTAReport")) {
          randomMtaReportRate = config.optInt("randomMTAReport");
        }
        boolean newUpdate = (!config.has("newUpdate")) || (1 == config.optInt("newUpdate"));
        saveUpdateLibConfig(context, autoUpdate, autoLoad, newUpdate);
      }
    }
    catch (JSONException error)
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "设置下发配置错误：" + error.toString());
      error.printStackTrace();
    }
    catch (Throwable error)
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "设置下发配置错误：" + error.toString());
      error.printStackTrace();
    }
  }
  
  /**
   * Loads each file of the module in table order through loadLibraryFile. For example,
   * player_core_c loads libTxCodec.so and then libPlayerCore.so, and if the first fails the second
   * is not tried. The PlayerCore file's load can also trigger the version report and update check.
   * An empty name, an empty file entry or an unknown module gives false.
   */
  public static synchronized boolean loadLibrary(String moduleName)
  {
    if (TextUtils.isEmpty(moduleName)) {
      return false;
    }
    if (moduleFileMap.isEmpty())
    {
      initModuleMap2();
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] " + moduleName + ": initModuleMap");
    }
    List<String> files = getModuleFiles(moduleName);
    if ((files != null) && (!files.isEmpty()))
    {
      for (int i = 0; i < files.size(); i++)
      {
        if (TextUtils.isEmpty(files.get(i)))
        {
          ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": file is empty");
          return false;
        }
        if (!loadLibraryFile(moduleName, files.get(i))) {
          return false;
        }
      }
      return true;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": not exist");
    return false;
  }
  
  /**
   * Returns the loader's file path once initialization succeeded and soLoad is on. Before
   * initUpdateLib has stored a context, or when a name is empty, it returns an empty string.
   */
  public static synchronized String getModulePath(String moduleName, String fileName)
  {
    if ((appContext != null) && (!TextUtils.isEmpty(moduleName)) && (!TextUtils.isEmpty(fileName)))
    {
      if ((moduleReady) && (soLoadEnabled)) {
        return ModuleLoaderHolder.getModuleLoader().getFilePath(moduleName, fileName);
      }
      // Fallback example: for cache dir /data/user/0/pkg/cache and libp2pproxy.so the candidate is
      // /data/user/0/pkg/lib/libp2pproxy.so. It is returned only if that file exists, otherwise an
      // empty string is returned.
      File cacheDir = getCacheDir(appContext);
      if (cacheDir == null) {
        return "";
      }
      // the app's bundled lib folder sits next to its cache folder
      String path = cacheDir.getPath().substring(0, cacheDir.getPath().lastIndexOf("/")).concat("/lib") + "/" + fileName;
      if (new File(path).exists()) {
        return path;
      }
      return "";
    }
    return "";
  }
  
  private static SharedPreferences getPreferences(Context context, String name, int mode)
  {
    return context.getSharedPreferences(name, mode);
  }
  
  /**
   * Writes the three switches under the same file name and keys that loadUpdateLibConfig reads,
   * each with its own synchronous commit. The in-memory fields stay unchanged until the next read.
   */
  private static void saveUpdateLibConfig(Context context, boolean checkUpdate, boolean soLoad, boolean newUpdate)
  {
    if (context == null) {
      return;
    }
    String prefix = ModuleUtils.getConfigPrefix(context);
    String configName;
    if (TextUtils.isEmpty(prefix)) {
      configName = "TencentVideo_Android_UpdateLibConfig";
    } else {
      configName = prefix + "_TencentVideo_Android_UpdateLibConfig";
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[setUpdateLibConfig] configName = " + configName);
    getPreferences(context, configName, 0).edit().putBoolean("TencentVideo_Android_UpdateLibConfig_checkUpdate", checkUpdate).commit();
    getPreferences(context, configName, 0).edit().putBoolean("TencentVideo_Android_UpdateLibConfig_soLoad", soLoad).commit();
    getPreferences(context, configName, 0).edit().putBoolean("TencentVideo_Android_UpdateLibConfig_newUpdate", newUpdate).commit();
  }
  
  /**
   * Runs during initUpdateLib once the checkUpdate switch, isWifi and soLoad are all true. It
   * picks one player core module from getCpuArch: 1 gives x86, 2 gives mips, 7 gives neon_api21,
   * neon or 64 depending on player config, other values of 6 or more give neon_api21 or neon, and
   * anything else gives player_core_c. p2p follows. Each request goes through
   * moduleUpdateIfInExistence2, so only modules without a local copy are checked. For example,
   * arch 7 with is_use_neonso_for_arch64 false checks player_core_64 and then p2p.
   */
  private static void checkPlayerCoreUpdate()
  {
    if ((!checkUpdateEnabled) || (!isWifi) || (!soLoadEnabled)) {
      return;
    }
    long startTime = System.currentTimeMillis();
    if (DeviceUtils2.getCpuArch() == 1) {
      moduleUpdateIfInExistence2("player_core_x86", "V_X860.0.0.0");
    } else if (DeviceUtils2.getCpuArch() == 2) {
      moduleUpdateIfInExistence2("player_core_mips", "V_MIPS0.0.0.0");
    } else if (DeviceUtils2.getCpuArch() >= 6) {
      if (DeviceUtils2.getCpuArch() == 7) {
        if (TVKMediaPlayerConfig.PlayerConfig.is_use_neonso_for_arch64.getValue().booleanValue())
        {
          if (TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue().booleanValue()) {
            moduleUpdateIfInExistence2("player_core_neon_api21", "V0.0.0.0");
          } else {
            moduleUpdateIfInExistence2("player_core_neon", "V0.0.0.0");
          }
        }
        else {
          moduleUpdateIfInExistence2("player_core_64", "V0.0.0.0");
        }
      }
      else if (TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue().booleanValue()) {
        moduleUpdateIfInExistence2("player_core_neon_api21", "V0.0.0.0");
      } else {
        moduleUpdateIfInExistence2("player_core_neon", "V0.0.0.0");
      }
    }
    else {
      moduleUpdateIfInExistence2("player_core_c", "V0.0.0.0");
    }
    moduleUpdateIfInExistence2("p2p", "V0.0.0.0");
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "升级模块 moduleUpdateIfInExistence():耗时  :" + (System.currentTimeMillis() - startTime));
  }
  
  /**
   * Runs once per process: initDone is set only after the loader init succeeds, so a failed or
   * context-less call can be retried. The first non-null context is kept and later ones are
   * ignored. Switches must be read before setEnabled and getUpdateHost use them, and moduleReady
   * must be true before checkPlayerCoreUpdate, whose checks need it.
   */
  public static synchronized void initUpdateLib(Context context)
  {
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] start init");
    if (initDone) {
      return;
    }
    if (appContext == null) {
      appContext = context;
    }
    Context currentContext = appContext;
    if (currentContext == null)
    {
      ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] context is null");
      return;
    }
    // Switches are refreshed on every attempt that gets this far, so preferences saved by
    // applyServerConfig are picked up by a retry.
    loadUpdateLibConfig(currentContext);
    long mapStartTime = System.currentTimeMillis();
    try
    {
      // The sample rate is whatever applyServerConfig stored earlier in the process, or 0.
      // Failures here are swallowed before the loader is set up.
      ReportSenderHolder.getReportSender().setContext(appContext);
      ReportSenderHolder.getReportSender().setSampleRate(randomMtaReportRate);
    }
    catch (Throwable ignored)
    {
      // reporting setup failures do not stop initialization
    }
    // The map is rebuilt unconditionally, even if a load or check call already filled it lazily.
    initModuleMap2();
    File cacheDir = getCacheDir(appContext);
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] 升级模块 initModuleMap():耗时  :" + (System.currentTimeMillis() - mapStartTime));
    long loadStartTime = System.currentTimeMillis();
    int networkType = DeviceUtils2.getNetworkType(appContext);
    // isWifi is only ever set to true, so a later retry cannot clear it.
    if ((1 == networkType) || (5 == networkType)) {
      isWifi = true;
    }
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] soUpdate = " + checkUpdateEnabled + "; isWifi = " + isWifi + "; soLoad = " + soLoadEnabled + "; app_id = " + com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo.getAppId());
    // The loader receives the switches before initModule, using the values just read from
    // preferences.
    ModuleLoaderHolder.getModuleLoader().setEnabled(checkUpdateEnabled, soLoadEnabled);
    // A null cache dir is passed as a null path, and the same host from getUpdateHost fills both
    // host parameters.
    if (!ModuleLoaderHolder.getModuleLoader().initModule(cacheDir == null ? null : cacheDir.getAbsolutePath(), getUpdateHost(), hostPort, getUpdateHost(), commDataPath, appContext))
    {
      // Failure leaves initDone false, so loads keep falling back to system loading until a later
      // call succeeds.
      moduleReady = false;
      return;
    }
    moduleReady = true;
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] 升级模块 InitTSystemLoad():耗时  :" + (System.currentTimeMillis() - loadStartTime));
    checkPlayerCoreUpdate();
    // Set only after checkPlayerCoreUpdate, so every completed initialization has also made its
    // one round of update requests.
    initDone = true;
    ModuleLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] end init");
  }
}
