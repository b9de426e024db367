/*
 * Keeps a cached list of free downloadable fonts, downloads font zip archives into a font
 * directory in the app's storage, unpacks them to .ttf files and loads them as Typefaces.
 * getFontList fills the static list and refreshes it at most every eight hours. downloadFont can
 * only find fonts that are in that list, so the list must be loaded before any download. A file
 * named id.ttf comes from a background download started by getFontFromDisk. A user_id.ttf file
 * comes from a download given a progress callback, or from renaming an existing id.ttf. The chosen
 * font id is held in a static field and mirrored to MmkvManager.
 */
package com.tencent.tv.qie.danmuku.font;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.litesuits.common.io.FileUtils;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.ZipUtil;

public class FontManager {

    /**
     * Shared cache of the last list fetched successfully, with paid fonts already removed; null
     * until the first fetch succeeds.
     */
    private static FontList fontList;

    /**
     * Application context, so the singleton never holds on to an Activity.
     */
    private static Context mContext;

    private static FontManager instance = null;

    /**
     * Builds the single instance on first use from the application object. The constructor sets
     * FONT_PATH, so static helpers that read it depend on getInstance having run once.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(SoraApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * True while a list request is in flight; it blocks a second request until onSuccess or
     * onFailure resets it.
     */
    private boolean getFontList = false;

    /**
     * Each construction deletes the whole font directory and clears the stored font id, then reads
     * that id back.
     */
    private FontManager(Context context) {
        mContext = context.getApplicationContext();
        FONT_PATH = FileUtil.createDir() + File.separator + "font";
        clearAll();
        currentFont = MmkvManager.Companion.getInstance().getCurrentFontId();
    }

    private static String FONT_PATH;
    private static String currentFont;  //当前选用字体

    public static String getCurrentFontId() {
        return currentFont;
    }

    /**
     * Updates both the in-memory id and the persisted copy; clearAll passes null here.
     */
    public static void setCurrentFontId(String font) {
        currentFont = font;
        MmkvManager.Companion.getInstance().setCurrentFontId(font);
    }

    /**
     * Never starts a download because useFirst is false; returns null when the font file is
     * absent.
     */
    public Typeface getCurrentTypeFace() {
        return getFontFromDisk(currentFont, false);
    }

    /**
     * Deletes the font directory with all its contents. On IOException the stored id is left
     * unchanged and false is returned.
     */
    public boolean clearAll() {
        File file = new File(FONT_PATH);
        try {
            FileUtils.deleteDirectory(file);
            setCurrentFontId(null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 根据id获取本地sdcard字体
     */
    public Typeface getFontFromDisk(String id, boolean useFirst) {
        // Looks for id.ttf first, then user_id.ttf. A null or empty id, a missing file or a load
        // error all give null. With useFirst set and neither file present, a background download
        // starts and this call still returns null, so the font is only available on a later call.
        Typeface typeface = null;
        if (!TextUtils.isEmpty(id)) {
            try {
                File file = new File(FONT_PATH, id + ".ttf");
                if (file != null && file.exists()) {
                    typeface = Typeface.createFromFile(file);
                } else {
                    //不存在时再检测带user_前缀的文件
                    file = new File(FONT_PATH, "user_" + id + ".ttf");
                    if (file != null && file.exists()) {
                        typeface = Typeface.createFromFile(file);
                    } else {
                        if (useFirst) {
                            downloadFont(id, null, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }


    public void getFontList(Object activityObj, final DefaultCallback<FontList> callback) {

    }

    /**
     * Returns the cached list at once, which may be null or stale, and delivers a fresh one
     * through callback. Only one callback is kept, so a caller arriving while a request is in
     * flight replaces the earlier caller's callback.
     */
    public FontList getFontList(@Nullable final DefaultCallback<FontList> callback) {
        if (callback != null) this.callback = callback;
        // Refetches when 28,800,000 ms (8 hours) have passed since the last success or nothing is
        // cached, unless a request is already running.
        if ((System.currentTimeMillis() - updateTime > 1000 * 60 * 60 * 8 || fontList == null) && !getFontList) { //8小时更新一次
            getFontList = true;
            getFontList(mContext, new DefaultCallback<FontList>() {
                @Override
                public void onCompleted(Exception e, String response) {
                    onComplete();
                    if (e == null) {
                        try {
                            JSONObject root = JSON.parseObject(response);
                            if (root == null) {
                                onFailure("-12343", "获取数据异常");
                            } else {
                                // A code of "0" marks success, and responseData holds the list as
                                // a JSON string.
                                if (TextUtils.equals(root.getString("code"), "0")) {
                                    onSuccess(JSON.parseObject(root.getString("responseData"), entityClass));
                                    // updateTime moves only on success, so after a failure the
                                    // next call retries at once.
                                    updateTime = System.currentTimeMillis();
                                } else {
                                    String msg = root.getString("msg");
                                    onFailure(root.getString("code"), msg);
                                }
                            }
                        } catch (JSONException e1) {
                            onFailure("-12343", "服务器异常 稍后请重新尝试");
                        } catch (Throwable e1) {
                            LogUtil.d("tag", "e1:" + e1.getMessage());
                            onFailure("-12343", e1.getMessage());
                        }
                    } else {
                        LogUtil.d("tag", "e:" + e.getMessage());
                        onFailure("-12343", e.getMessage());
                    }
                }

                @Override
                public void onSuccess(FontList data) {
                    super.onSuccess(data);
                    // Paid fonts are removed before caching, so fontList and getFontDetail see
                    // only free ones.
                    fontList = priceFilter(data);
                    getFontList = false;
                    // Delivers to whatever callback the field holds when the request finishes,
                    // then clears it so it fires only once.
                    if (FontManager.this.callback != null) {
                        FontManager.this.callback.onSuccess(fontList);
                        FontManager.this.callback = null;
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    getFontList = false;
                    if (FontManager.this.callback != null) {
                        FontManager.this.callback.onFailure(code, msg);
                        FontManager.this.callback = null;
                    }
                }
            });
        } else {
            // With a fresh cache the callback is answered synchronously. While a request is
            // pending, the callback stays stored in the field and is answered when that request
            // finishes.
            if (fontList != null && callback != null) {
                callback.onSuccess(fontList);
                this.callback = null;
            }
        }
        return fontList;
    }


    /**
     * Single pending listener for getFontList, cleared after each delivery.
     */
    public DefaultCallback<FontList> callback;
    private long updateTime = 0;

    /**
     * 只保留免费字体
     */
    private FontList priceFilter(FontList data) {
        // Removes entries in place and steps i back after each removal, so the element that shifts
        // into slot i is checked too. Example: prices [0, 5, 3, 0] remove index 1, i goes back to
        // 1, the 3 now at index 1 is removed, then 0 is kept, leaving [0, 0].
        if (data != null && data.list != null && data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                if (data.list.get(i).price > 0) {
                    data.list.remove(i);
                    i--;
                }
            }
        }
        return data;
    }


    /**
     * Checks only the user_ file, which exists once a font has been downloaded or promoted for
     * use.
     */
    public boolean isFontDownload(String fontId) {
        File file = new File(FONT_PATH, "user_" + fontId + ".ttf");
        return file != null && file.exists();
    }

    /**
     * 判断字体文件是否存在
     *
     * @param fontId 字体ID
     */
    public boolean isFontExists(String fontId) {
        // True only when both the user_ file and the plain file exist.
        return new File(FONT_PATH, "user_" + fontId + ".ttf").exists() && new File(FONT_PATH, fontId + ".ttf").exists();
    }


    /**
     * 下载字体文件
     *
     * @param fontId
     * @param progressCallback 进度回调
     * @param futureCallback   完成回调
     */
    public synchronized void downloadFont(final String fontId, final ProgressCallback progressCallback, final FutureCallback<File> futureCallback) {
        // Does nothing without storage write permission or when the id is not in the cached list.
        // A non-null progressCallback marks a user-driven call: it attaches both callbacks to the
        // bean and the result lands in user_id.ttf. Without it the download is a silent prefetch
        // to id.ttf and futureCallback is ignored.
        if (checkPermission(mContext)) {
            File file = new File(FONT_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            final FontList.FontBean bean = getFontDetail(fontId);
            if (bean != null) {
                if (null != progressCallback) {
                    // Attaching callbacks while a download is running makes that download report
                    // to these newer callbacks.
                    bean.progressCallback = progressCallback;
                    bean.futureCallback = futureCallback;
                }
                // isDownLoading stops a second request for the same font from starting a parallel
                // download.
                if (!bean.isDownLoading) {
                    if (progressCallback == null) {
                        if (isFontExists(fontId)) { //仅做使用时判断
                            return;
                        }
                    } else {
                        if (isFontExists(fontId)) { //使用时已存在
                            // Renames the prefetched file to the user_ name and reports it as done
                            // without downloading; event value "1" marks this case and "0" marks a
                            // real download.
                            File source = new File(FONT_PATH, fontId + ".ttf");
                            File dest = new File(FONT_PATH, "user_" + fontId + ".ttf");
                            if (source.exists()) {
                                source.renameTo(dest);
                                if (futureCallback != null) {
                                    futureCallback.onCompleted(null, dest);
                                }
                                MobclickAgent.onEvent(mContext, "video_typeface_list_use_first", "1");
                                return;
                            }
                        }//不存在时继续走正常流程
                    }

                    bean.isDownLoading = true;
                    String fileName = fontId + ".zip";
                    Ion.with(mContext)
                            .load(bean.fontZipDownUrl)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    // Percent done, e.g. 512 of 2048 bytes gives 25.
                                    bean.progress = (int) (downloaded * 100 / total);
                                    if (bean.progressCallback != null)
                                        bean.progressCallback.onProgress(downloaded, total);
                                }
                            })
                            .write(new File(FONT_PATH, fileName))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    try {
                                        if (e == null) {
                                            String fileName = "";
                                            // Checked at completion, so callbacks attached during
                                            // the download still switch the target to the user_
                                            // name.
                                            if (bean.progressCallback != null) { //使用时下载, 前缀改为user_
                                                fileName = "user_" + fontId + ".ttf";
                                            } else {
                                                fileName = fontId + ".ttf";
                                            }
                                            File font = unZipData(fileName, file);
                                            if (bean.futureCallback != null)
                                                bean.futureCallback.onCompleted(null, font);
                                            MobclickAgent.onEvent(mContext, "video_typeface_list_use_first", "0");

                                        } else {
                                            if (bean.futureCallback != null)
                                                bean.futureCallback.onCompleted(e, null);
                                        }
                                    } catch (IOException ex) {
                                        if (bean.futureCallback != null)
                                            bean.futureCallback.onCompleted(ex, null);
                                    } finally {
                                        // Callbacks are dropped after every outcome so later
                                        // downloads don't report to old listeners.
                                        bean.progressCallback = null;
                                        bean.futureCallback = null;
                                    }
                                    // Cleared after the callbacks run, which lets the font be
                                    // downloaded again.
                                    bean.isDownLoading = false;
                                }
                            });
                }
            }
        }
    }

    /**
     * Linear search of the cached list by fontId. Returns null when the list isn't loaded, the id
     * is absent or the font was removed as paid.
     */
    private FontList.FontBean getFontDetail(String id) {
        if (fontList != null && fontList.list != null && fontList.list.size() > 0) {
            for (FontList.FontBean font : fontList.list) {
                if (TextUtils.equals(id, font.fontId)) {
                    return font;
                }
            }
        }
        return null;
    }

    /**
     * All entry names are checked before anything is extracted, so one entry outside the directory
     * aborts the whole archive. Only the first entry is renamed to fileName, and the returned File
     * points to that renamed path. IOExceptions are passed on to the caller and the zip stays on
     * disk.
     */
    private File unZipData(String fileName, File source) throws IOException {
        File fontFile = null;
        try {
            ArrayList<String> fileNames = ZipUtil.getEntriesNames(source);
            if (fileNames != null) {
                for (String entryName : fileNames) {
                    if (!isInsideFontDir(entryName)) {
                        throw new IOException("Invalid zip entry: " + entryName);
                    }
                }
            }
            ZipUtil.upZipFile(source, FONT_PATH);
            if (fileNames != null && fileNames.size() > 0) {
                // With an empty archive nothing is renamed, fontFile stays null and the download
                // callbacks receive a null file.
                File extracted = new File(FONT_PATH, fileNames.get(0));
                fontFile = new File(FONT_PATH, fileName);
                extracted.renameTo(fontFile);
            }
            FileUtils.deleteQuietly(source);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return fontFile;
    }


    /**
     * Compares canonical paths, which resolve .. segments. With base /x/font, entry a.ttf gives
     * /x/font/a.ttf and passes, while ../a.ttf gives /x/a.ttf and fails. Appending the separator
     * stops /x/fontA from passing as a prefix match.
     */
    private static boolean isInsideFontDir(String name) throws IOException {
        String base = new File(FONT_PATH).getCanonicalPath();
        String target = new File(FONT_PATH, name).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which is the permission downloadFont requires before
     * doing anything.
     */
    public boolean checkPermission(Context context) {
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for read and write storage with request code 10111; the result arrives in the
     * Activity's onRequestPermissionsResult.
     */
    public void requestPermission(Activity context) {
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                10111);

        // shouldShowRequestPermissionRationale is false before the first request and after the
        // user has chosen not to be asked again, so the toast shows in those cases.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.getInstance().toast("没有存储权限,将无法使用个性弹幕字体");
        }

    }

    /**
     * Builds the report payload with the app version, the push token as device id and the font id
     * under searchMap, then passes it to reportFangZheng.
     */
    public void report(String typefaceId) {
        JsonObject json = new JsonObject();
        json.addProperty("appKey", "YOUR_APP_KEY"); //方正 appKey
        json.addProperty("os", "android");
        json.addProperty("v", SoraApplication.versionName);
        json.addProperty("type", "0");
        json.addProperty("userId", PushUtil.getToken()); //设备id
        JsonObject search = new JsonObject();
        search.addProperty("fontId", typefaceId);
        json.add("searchMap", search);
        reportFangZheng(mContext, json);
    }

    public void reportFangZheng(Object activityObj, JsonObject json) {

    }
}
