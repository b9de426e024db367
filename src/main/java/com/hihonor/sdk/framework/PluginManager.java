/*
 * Installs a versioned plugin archive into an installed location, from the app's assets or from a
 * downloaded update, and then loads it. Loading parses its package info, builds a PathClassLoader
 * whose parent is the host's class loader, merges its resources into the host Resources, and
 * activates the registered proxy content providers with the new loader. All state is static and
 * shared: package info cached by path, class loaders cached by package name plus version and by
 * bare package name, the latest loader in currentClassLoader, and the registered activities and
 * provider proxies. installPlugin runs under a lock on the class; the loading methods take no
 * lock.
 */
package com.hihonor.sdk.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.sdk.framework.activity.IPluginActivity;
import com.hihonor.sdk.framework.provider.PluginProxyProvider;
import com.hihonor.sdk.utils.SdkLogUtil;

import report.ErrorReporter;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import plugin.loader.internal.core.resource.PluginApkLoader;
import plugin.loader.internal.core.PluginInstaller;
import plugin.loader.internal.core.PluginPackageParser;
import plugin.loader.internal.core.PluginPathResolver;
import plugin.loader.internal.core.PluginSettingsHolder;

@Keep
public class PluginManager {
    public static final String PLUGIN_NAME = "hihonor_gcjointsdk.img";

    /**
     * Subdirectory of the app assets that is searched for plugin archives.
     */
    private static final String PLUGIN_PATH = "gcjoint";

    private static final ArrayList<IPluginActivity> sInstances = new ArrayList<>();

    private static final String TAG = "PluginManager";

    /**
     * Reassigned on every getOrCreateClassLoaderByPath call, cache hits included, so it always
     * holds the loader returned last.
     */
    public static ClassLoader currentClassLoader;

    /**
     * Proxies are activated only when a new class loader is built, so a proxy must be added before
     * its plugin's loader is first created.
     */
    private static final ArrayList<PluginProxyProvider> contentProviderProxies= new ArrayList<>();

    public static void add(IPluginActivity activity){
        sInstances.add(activity);
    }

    public static void add(PluginProxyProvider contentProvider) {
       contentProviderProxies.add(contentProvider);
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private static boolean clearLayoutInflateCache() {
        boolean result = false;
        try {
            Field sConstructorMapField = LayoutInflater.class.getDeclaredField("sConstructorMap");
            sConstructorMapField.setAccessible(true);
            // The field is static, which is why get is passed null.
            HashMap sConstructorMap = (HashMap) sConstructorMapField.get(null);
            sConstructorMap.clear();
            result = true;
        } catch (Exception e) {
            SdkLogUtil.e(TAG, "clearLayoutInflateCache exception:" + e.getMessage());
        }
        return result;
    }

    public static ClassLoader getClassLoader(Context context, String name) throws Exception {
        String path = PluginPathResolver.getPluginPath(context, name);
        return getOrCreateClassLoaderByPath(context, path);
    }

    /**
     * Throws if the archive cannot be parsed. Otherwise it returns the cached loader for this
     * package and version, or builds one, loads the plugin resources and activates the proxy
     * providers.
     */
    public static ClassLoader getOrCreateClassLoaderByPath(Context context, String path) throws Exception {
        ClassLoader classLoader;
        PackageInfo packageInfo = getOrCreatePkgInfo(context, path);
        if (packageInfo == null) {
            throw new Exception("Get Package Info Failed: " + path);
        }
        // The version code is appended without a separator; for example, package "a.b" with
        // version 7 gives the key "a.b7".
        String key = packageInfo.packageName + packageInfo.versionCode;
        HashMap<String, ClassLoader> classLoaderMap = PluginManager.classLoaderMap;
        classLoader = classLoaderMap.get(key);
        if (classLoader == null) {
            // The bare package-name entry points to the loader of the version loaded last. Finding
            // it here means a different version is being loaded, so the inflater cache is cleared
            // and that alias is removed; the old versioned key stays in the map.
            ClassLoader lastClassLoader = classLoaderMap.get(packageInfo.packageName);
            if (lastClassLoader != null) {
                clearLayoutInflateCache();
                classLoaderMap.remove(packageInfo.packageName);
            }
            // 创建新的PathClassLoader
            Map<String, Integer> map = PluginPathResolver.valueMap;
            // getDir creates the private "lib" directory if it is missing; its canonical path is
            // used as the optimized-code directory.
            String optimizedDir = context.getDir("lib", Context.MODE_PRIVATE).getCanonicalPath();
            classLoader = new PathClassLoader(path, optimizedDir, context.getClassLoader());
            classLoaderMap.put(key, classLoader);
            // Each new loader is stored under both keys, so later lookups by version or by bare
            // package name find it.
            classLoaderMap.put(packageInfo.packageName, classLoader);
            // 加载Resources资源
            loadApkResource(context, path);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Points the parsed ApplicationInfo at the archive being loaded, so anything that
            // reads its source dirs resolves this plugin file.
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
            //激活原有的provider
            for (PluginProxyProvider component : contentProviderProxies) {
                component.createAndActivateRealContentProvider(classLoader);
            }
        }
        currentClassLoader= classLoader;
        return classLoader;
    }

    /**
     * Keyed by archive path; a failed parse is not cached, so the next call parses again.
     */
    public static final ConcurrentHashMap<String, PackageInfo> packageInfoMap = new ConcurrentHashMap<>();

    public static PackageInfo getOrCreatePkgInfo(Context context, String path) {
        PackageInfo packageInfo = packageInfoMap.get(path);
        if (packageInfo == null) {
            packageInfo = PluginPackageParser.parsePackageArchive(context, path, 1);
            if (packageInfo != null) {
                packageInfoMap.put(path, packageInfo);
            } else {
                ErrorReporter.report("Get Package Info Failed!");
                return null;
            }
        }
        return packageInfo;
    }

    /**
     * Merges the archive's resources into the context's existing Resources object rather than
     * creating a separate one.
     */
    public static void loadApkResource(Context context, String apkPath) {
        Resources resources = context.getResources();
        PluginApkLoader.loadResources(context, resources, apkPath);
    }

    public static void remove(IPluginActivity activity) {
        sInstances.remove(activity);
    }

    /**
     * Any Throwable, including one from path resolution, is logged and swallowed, so callers get
     * no signal that loading failed.
     */
    public static void loadResource(Context context, String pluginName) {
        try {
            String path  = PluginPathResolver.getPluginPath(context, pluginName);
            loadApkResource(context, path);
        } catch (Throwable e2) {
            SdkLogUtil.e(TAG, "loadResource exception:" + e2.getMessage());
        }
    }


    /**
     * Returns 1 when the installed version is already at least as new as both sources, 2 after a
     * successful install, and 0 on failure. It throws RuntimeException when no asset matches and
     * nothing is installed, or when the asset route is chosen without a matching asset name.
     */
    public static int installPlugin(Context context, String fileName, String assetPath, boolean deleteSource) {
        synchronized (PluginManager.class) {
            long currentTimeMillis = System.currentTimeMillis();
            int status;
            Pattern pattern = PluginPathResolver.getPluginNamePattern(fileName);
            String[] pluginPathList = null;
            if (!TextUtils.isEmpty(assetPath)) {
                try {
                    // Opening and closing the named asset only checks that it exists; if the check
                    // fails, the whole asset directory is listed instead.
                    context.getAssets().open(PLUGIN_PATH + File.separator + assetPath).close();
                    pluginPathList = new String[]{assetPath};
                } catch (IOException e) {
                    SdkLogUtil.e("PluginLoader", "installPlugin exception:" + e.getMessage());
                }
            }

            if (pluginPathList == null) {
                try {
                    pluginPathList = context.getAssets().list(PLUGIN_PATH);
                } catch (IOException e) {
                    SdkLogUtil.e("PluginLoader", "installPlugin error 2 " + e.getMessage());
                }
            }

            String apkPath = null;
            String assetVersionStr = null;
            if (pluginPathList != null) {
                for (String item : pluginPathList) {
                    // matches() must cover the whole name, and the first matching entry wins:
                    // group 0 is the full asset name and group 2 is its version text.
                    Matcher matcher = pattern.matcher(item);
                    if (matcher.matches()) {
                        apkPath = matcher.group(0);
                        assetVersionStr = matcher.group(2);
                        break;
                    }
                }
            }

            // Integer.MIN_VALUE marks "nothing installed"; the same sentinel is used below for a
            // missing asset or update version.
            int curVersion = PluginSettingsHolder.getInstance(context).preferences.getInt("cur_version_of_" + fileName, Integer.MIN_VALUE);

            int assetVersion;
            if (assetVersionStr != null) {
                assetVersion = Integer.parseInt(assetVersionStr);
            } else if (Integer.MIN_VALUE == curVersion) {
                throw new RuntimeException("请检查 apk assets/nearme目录下是否正确放置了oppo_game_service_xxx.so包。");
            } else {
                assetVersion = Integer.MIN_VALUE;
            }

            int updateVersion = PluginSettingsHolder.getInstance(context).preferences.getInt("update_version_of_" + fileName, Integer.MIN_VALUE);
            String updatePath = PluginPathResolver.getUpdatePluginPath(context, fileName, updateVersion);
            // An update that is recorded but whose file is gone is treated as no update. An empty
            // update path leaves the recorded version unchanged.
            if (!TextUtils.isEmpty(updatePath) && !new File(updatePath).exists()) {
                updateVersion = Integer.MIN_VALUE;
            }

            // Example: with current 3, asset 3 and no update, both checks hold and status 1 is
            // returned without touching any file.
            if (updateVersion <= curVersion && assetVersion <= curVersion) {
                SdkLogUtil.d("PluginLoader", "installPlugin already installed curVersion = " + curVersion);
                status = 1;
            } else {
                boolean result = false;
                // The update wins only when strictly newer than the asset; on a tie, for example
                // asset 5 and update 5 with current 3, the asset is installed.
                if (assetVersion < updateVersion) {
                    SdkLogUtil.d("PluginLoader", "installPlugin from update" + " curVersion = " + curVersion + " updateVersion = " + updateVersion);
                    String updateApkPath = PluginPathResolver.getUpdatePluginPath(context, fileName, updateVersion);
                    if (new File(updateApkPath).exists()) {
                        try {
                            if (!PluginInstaller.isSameFile(context,
                                    PluginPathResolver.getInstalledPluginPath(context, fileName, curVersion), updateApkPath)) {
                                String dest = PluginPathResolver.getInstalledPluginPath(context, fileName, updateVersion);
                                result = PluginInstaller.installFromFile(context, dest, updateApkPath, fileName, updateVersion, true);
                            } else {
                                // An update file identical to the installed one counts as success
                                // without copying, and the installed file is kept.
                                result = true;
                                // Setting the sentinel makes the cleanup below skip deleting the
                                // installed file.
                                curVersion = Integer.MIN_VALUE;
                            }
                        } catch (IOException e2) {
                            SdkLogUtil.e("PluginLoader", "updatePlugin exception:" + e2.getMessage());
                        }
                    }
                } else {
                    SdkLogUtil.d("PluginLoader", "installPlugin from assert" + " curVersion = " + curVersion + " assertVersion = " + assetVersion);
                    if (TextUtils.isEmpty(apkPath)) {
                        throw new RuntimeException("make sure there is $" + "{pluginName}_xxx.img in assets/gcjoint");
                    }
                    // The current version is passed along with the asset version so the installer
                    // knows what it replaces.
                    result = PluginInstaller.installFromAssets(context, apkPath, fileName, curVersion, assetVersion, deleteSource);
                }

                if (result) {
                    // After a successful install, the file of the previously installed version is
                    // deleted; the result of delete is ignored.
                    if (Integer.MIN_VALUE != curVersion) {
                        try {
                            File file = new File(PluginPathResolver.getInstalledPluginPath(context, fileName, curVersion));
                            file.delete();
                        } catch (IOException e3) {
                            SdkLogUtil.e("PluginLoader", "delete exception:" + e3.getMessage());
                        }
                    }
                    status = 2;
                } else {
                    status = 0;
                }
            }
            long cost = System.currentTimeMillis() - currentTimeMillis;
            SdkLogUtil.d("PluginLoader", "installPlugin status = " + status + " time cost is = " + cost);
            return status;
        }
    }

    /**
     * Returns the live registry list itself, so changes made through add and remove show up in it.
     */
    public static List<IPluginActivity> getPluginActivityList() {
        return sInstances;
    }

    /**
     * A plain HashMap; entries are never evicted, so versioned keys for older plugin versions stay
     * alongside the current aliases.
     */
    private static final HashMap<String, ClassLoader> classLoaderMap = new HashMap<>();
}
