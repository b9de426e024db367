/*
 * Downloads, unpacks and serves a server-configured skin. checkUpdate fetches ThemeData, and
 * updateTabIcon compares its modify time with the local theme; when it differs, it clears the skin
 * folder, downloads the zip into the cache directory and unzips it into a folder named after the
 * theme. getDrawable turns PNGs in that folder into state drawables, looked up by a view's
 * resource entry name. The fetched data also drives updateLauncherIcon, which switches the enabled
 * launcher component. mCurrentThemeFloder is shared between the two paths: it is set at
 * construction and again after each completed download.
 */
package com.tencent.tv.qie.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.litesuits.common.io.FileUtils;
import com.tencent.tv.qie.base.SoraApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.ZipUtil;

/**
 * 主题管理
 */
public class ThemeManager {
    private static String THEME_PATH;
    private static String DOWNLOAD_PATH;
    private static Context mContext;
    private static ThemeManager instance;
    /**
     * This is static, so once updateLauncherIcon passes its early checks, the icon is reconsidered
     * at most once per process.
     */
    private static boolean hasChangeIcon = false;
    /**
     * Null until an acceptable theme exists; drawable lookups return null while it is null or
     * missing on disk.
     */
    private File mCurrentThemeFloder;
    private ThemeData currentData;
    private ComponentName componentName;

    /**
     * 获得单例
     * @param context
     * @return
     */
    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * Uses the application context because it is kept in a static field. The skin root is
     * <files>/skin, and downloads go directly into the cache directory.
     */
    private ThemeManager(Context context) {
        mContext = context.getApplicationContext();
        THEME_PATH = mContext.getFilesDir().getAbsolutePath() + File.separator + "skin";
        DOWNLOAD_PATH = mContext.getCacheDir().getAbsolutePath() + File.separator;
        // Choosing the current theme here also deletes any expired theme folders it passes over.
        ThemeData themeData = getCurrentTheme();
        if (themeData != null) {
            mCurrentThemeFloder = new File(THEME_PATH, themeData.toString());
        }
    }

    public void startUpdate() {
    }

    /**
     * 解zip
     * @param data
     * @param downFile
     */
    private boolean unZipData(ThemeData data, File downFile) {
        // The unzip target is named from data.toString(), and isInsideFolder refuses any path that
        // does not resolve strictly below the skin root, for example a name containing "../".
        File unzipFile = new File(THEME_PATH, data.toString());
        try {
            if (!isInsideFolder(new File(THEME_PATH), unzipFile)) {
                throw new IOException("invalid theme folder: " + data.toString());
            }
            ZipUtil.upZipFile(downFile, unzipFile.getAbsolutePath());
            // The zip is removed only after extraction succeeds; on failure the zip stays in the
            // cache and the partial folder is deleted.
            FileUtils.deleteQuietly(downFile);
        } catch (Exception e) {
            e.printStackTrace();
            if (isInsideFolder(new File(THEME_PATH), unzipFile)) {
                FileUtils.deleteQuietly(unzipFile);
            }
            return false;
        }
        return true;
    }

    /**
     * 清除主题
     * @return
     */
    public boolean clearAll() {
        boolean result = true;
        File file = new File(THEME_PATH);
        try {
            // Removes every unpacked theme at once; an IOException is printed and reported as
            // false.
            FileUtils.deleteDirectory(file);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 设置背景
     * @param view
     * @return
     */
    public boolean setBackground(View view) {
        StateListDrawable drawable = getDrawable(view);
        if (drawable != null) {
            view.setBackground(drawable);
            return true;
        }
        return false;
    }

    /**
     * 设置图片
     * @param view
     */
    public boolean setImageViewSrc(ImageView view) {
        StateListDrawable drawable = getDrawable(view);
        if (drawable != null) {
            view.setImageDrawable(drawable);
            return true;
        }
        return false;
    }

    public StateListDrawable getDrawable(View view) {
        if (mCurrentThemeFloder != null && mCurrentThemeFloder.exists()) {
            try {
                // The view's id name doubles as the image name: an id named tab_home looks up
                // tab_home.png. A view without a valid id throws here and the method falls through
                // to null.
                String imgName = mContext.getResources().getResourceEntryName(view.getId());
                return getDrawable(imgName);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public StateListDrawable getDrawable(String name) {
        StateListDrawable drawable = null;
        if (!TextUtils.isEmpty(name)) {
            // Expects <name>.png in the current theme folder, plus an optional <name>_press.png
            // used for the pressed, selected and checked states.
            File file = new File(mCurrentThemeFloder, name + ".png");
            if (file.exists()) {
                StateListDrawable stateDrawable = new StateListDrawable();
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    // 480 is the xxhdpi density, so the PNG is scaled as an xxhdpi asset on
                    // screens of other densities.
                    bitmap.setDensity(480);
                    BitmapDrawable normalDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    // The default image is listed first, but it matches only when the view is not
                    // pressed, selected or checked, so the pressed entries added later are still
                    // chosen.
                    stateDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected, -android.R.attr.state_checked}, normalDrawable);
                    // 查找按下效果
                    File pressFile = new File(mCurrentThemeFloder, name + "_press.png");
                    if (pressFile.exists()) {
                        Bitmap pressBitmap = BitmapFactory.decodeFile(pressFile.getAbsolutePath());
                        // A press image that exists but cannot be decoded makes the whole lookup
                        // return null, not a drawable with only the default image.
                        if (pressBitmap == null) {
                            return drawable;
                        }
                        pressBitmap.setDensity(480);
                        BitmapDrawable pressDrawable = new BitmapDrawable(mContext.getResources(), pressBitmap);
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable); // 先把按下状态加入StateListDrawable
                        stateDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
                        stateDrawable.addState(new int[]{android.R.attr.state_checked}, pressDrawable);
                    }
                    drawable = stateDrawable;
                }
            }
        }

        return drawable;
    }

    /**
     * 处理皮肤更新的逻辑
     */
    public void checkUpdate() {
        APIHelper.getSingleton().getThemeData(mContext, new DefaultCallback<ThemeData>() {
            @Override
            public void onCompleted(Exception e, String s) {
                super.onCompleted(e, s);
            }

            @Override
            public void onSuccess(ThemeData data) {
                super.onSuccess(data);
                // Stored before the download starts so that updateLauncherIcon can read the icon
                // settings even if the theme download fails.
                currentData = data;
                updateTabIcon(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A "-1" failure code wipes all local themes; any other failure leaves them in
                // place.
                if ("-1".equals(code)) {
                    clearAll();
                }
            }
        });
    }

    /**
     * 修改LauncherIcon
     * @param componentName 当前使用的componentName
     */
    public void updateLauncherIcon(ComponentName componentName) {
        // A null argument reuses the component remembered from an earlier call, so a later call
        // can rerun the check once currentData arrives.
        if (componentName != null) this.componentName = componentName;
        if (this.componentName == null || currentData == null || currentData.icon_set_android == null || TextUtils.isEmpty(currentData.icon_set_android.version) || hasChangeIcon || TextUtils.isEmpty(SoraApplication.versionName)) {
            return;
        }

        // Switching to the dynamic icon requires the app version to be at least the configured one
        // and is_dis to be nonzero. For example, app 6.5.0 against config 6.4 gives 1.
        if (compareVersion(SoraApplication.versionName, currentData.icon_set_android.version) >= 0) {
            //  当前使用的是默认图标 ,配置设置开启
            if (this.componentName.getClassName().equals("com.tencent.tv.qie.OriginIcon") && currentData.icon_set_android.is_dis != 0) {
                ComponentName component = new ComponentName(mContext, "com.tencent.tv.qie.DynamicIcon");
                disableComponent(this.componentName);
                enableComponent(component);
            }

        }
        // This still tests the component that was passed in, not the one just enabled above, so a
        // switch to DynamicIcon is not reversed within the same call.
        if (this.componentName.getClassName().equals("com.tencent.tv.qie.DynamicIcon")) {
            //当前已设置了修改图标，配置需要关闭
            if (currentData.icon_set_android.is_dis == 0 || compareVersion("6.4.0", currentData.icon_set_android.version) < 0) {
                ComponentName component = new ComponentName(mContext, "com.tencent.tv.qie.OriginIcon");
                disableComponent(this.componentName);
                enableComponent(component);
            }
        }

        // Set even when neither branch switched anything, so every later call returns early.
        hasChangeIcon = true;
    }

    /**
     * Compares dot-separated versions segment by segment as numbers and treats missing segments as
     * 0. So "6.4" equals "6.4.0", and "6.10" is above "6.9". Returns -1, 0 or 1.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? parseVersionSegment(x[i]) : 0;
            int n = i < y.length ? parseVersionSegment(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits, so "3-beta" gives 3 and a segment that starts with a letter
     * gives 0.
     */
    private static int parseVersionSegment(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    private void updateTabIcon(ThemeData data) {
        if (data == null || data.is_null) {
            return;
        }

        boolean needDownload = true;
        ArrayList<ThemeData> themeDatas = getLocalThemeDatas();
        if (themeDatas != null && themeDatas.size() > 0) {
            // 检查时间
            if (data.modifytime == themeDatas.get(0).modifytime) {
                // 修改时间相同，不用重新下载
                needDownload = false;
            } else {
                // 修改时间不同，先清除
                clearAll();
            }
        }

        if (needDownload) {
            download(data, new FutureCallback<File>() {
                @Override
                public void onCompleted(Exception e, File file) {
                    // On a download error nothing is unpacked and mCurrentThemeFloder is
                    // unchanged, even if clearAll has already removed that folder.
                    if (e == null) {
                        unZipData(data, file);
                        // The reference changes only if getCurrentTheme accepts a theme; otherwise
                        // mCurrentThemeFloder keeps its previous value.
                        ThemeData currentTheme = getCurrentTheme();
                        if (currentTheme != null) {
                            mCurrentThemeFloder = new File(THEME_PATH, currentTheme.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * 获得本地主题包
     * @return
     */
    private ArrayList<ThemeData> getLocalThemeDatas() {
        File[] themeFiles = getLocalThemeList();
        ArrayList<ThemeData> datas = new ArrayList<>();
        // listFiles returns null when the skin folder does not exist, so the result is an empty
        // list rather than null.
        if (themeFiles != null && themeFiles.length > 0) {
            for (File file : themeFiles) {
                // Folder names are parsed back into ThemeData, and names that parseString rejects
                // are skipped.
                ThemeData data = ThemeData.parseString(file.getName());
                if (data != null) {
                    datas.add(data);
                }
            }
        }
        return datas;
    }

    private File[] getLocalThemeList() {
        File dir = new File(THEME_PATH);
        return dir.listFiles();
    }

    /**
     * 获得当前可用的主题
     * @return
     */
    private ThemeData getCurrentTheme() {
        ArrayList<ThemeData> themeDatas = getLocalThemeDatas();
        if (themeDatas != null && themeDatas.size() > 0) {
            for (ThemeData data : themeDatas) {
                // Returns the first acceptable theme; expired folders met before it are deleted,
                // while themes not yet started are kept.
                if (!data.isExpired() && data.isStarted()) {
                    return data;
                } else if (data.isExpired()){
                    // 清除脏数据
                    FileUtils.deleteQuietly(new File(THEME_PATH, data.toString()));
                }
            }
        }
        return null;
    }

    public void download(ThemeData data, FutureCallback callback) {
        if (data == null) {
            // Errors reach the callback with a null file instead of being thrown.
            callback.onCompleted(new NullPointerException("data is null"), null);
        } else if (!TextUtils.isEmpty(data.android_link)) {
            String name = data.name;
            // The theme name becomes the cache file name, so a name such as "../x" is rejected
            // here before any network request.
            File downloadFile = new File(DOWNLOAD_PATH + name);
            if (!isInsideFolder(new File(DOWNLOAD_PATH), downloadFile)) {
                callback.onCompleted(new IOException("invalid file name: " + name), null);
                return;
            }
            Ion.with(mContext)
                    .load(data.android_link)
                    .write(downloadFile)
                    .setCallback(callback);
        } else {
            callback.onCompleted(new NullPointerException("url is null"), null);
        }
    }

    private static boolean isInsideFolder(File base, File file) {
        try {
            // Appending the separator makes a sibling such as skin2 fail the prefix test against
            // skin, and it also rejects the base folder itself.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void enableComponent(ComponentName name) {
        // DONT_KILL_APP keeps the app process running while the launcher component is switched.
        mContext.getApplicationContext().getPackageManager().setComponentEnabledSetting(
                name,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void disableComponent(ComponentName name) {
        mContext.getApplicationContext().getPackageManager().setComponentEnabledSetting(
                name,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
