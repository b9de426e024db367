/*
 * Static helpers for the app's files: copying bundled assets and raw resources into app storage,
 * creating and recursively deleting directories, measuring free and total storage and formatting
 * byte counts, saving bitmaps as JPEG, and gathering local images into MediaBean lists. The
 * getAllPhotoInfo overloads merge the files in the imageCache directory with MediaStore image
 * rows, drop repeated paths, sort newest first and hand the result to a BaseCallback. The only
 * shared state is the static path field, filled once by createDir(Context, String). Helpers build
 * on each other: deleteFolder uses deleteFile and deleteDirectory, delFolder and delAllFile
 * recurse through each other, copyStickerZipFiles uses copyFileIfNeed, which uses getFilePath, and
 * the hasEnough checks use the size getters. Many helpers print caught exceptions and return
 * false, null or a partial result, while saveBitMap and saveFile pass IOException to the caller.
 */
package tv.douyu.misc.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.litesuits.common.utils.HandlerUtil;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.douyu.base.BaseCallback;

public class FileUtil {
    /**
     * Cached directory returned by createDir(Context, String); once it is non-empty, later calls
     * return it unchanged whatever dirName they pass.
     */
    public static String path;

    public FileUtil() {
    }

    public static long getExternalMemorySize() {
        // StatFs reports on the file system holding the primary external storage root, so the
        // figure is shared free space there, not space used by this app.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
        // 4096000 bytes, which getMemorySize logs as 3.9M.
        long size = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        Log.e("yd", "外部存储大小:" + getMemorySize(size));
        return size;
    }

    /**
     * Copies an asset file, or an asset directory recursively, to the given destination path.
     */
    public static void copyAssetsFiles(Context context, String assetPath, String destPath) {
        try {
            // AssetManager.list gives an empty array for a plain file, so an empty result sends
            // this path to the copy branch below, while a directory recurses into each child.
            String[] children = context.getResources().getAssets().list(assetPath);
            if(children.length > 0) {
                String[] names = children;
                int count = children.length;

                for(int index = 0; index < count; ++index) {
                    String name = names[index];
                    String childAssetPath;
                    // Child asset paths are joined without a doubled or leading slash: root "" or
                    // "/" with "a.png" gives "a.png", "fonts/" gives "fonts/a.png", and "fonts"
                    // also gives "fonts/a.png".
                    if(assetPath == null || "".equals(assetPath) || "/".equals(assetPath)) {
                        childAssetPath = name;
                    } else if(assetPath.endsWith("/")) {
                        childAssetPath = assetPath + name;
                    } else {
                        childAssetPath = assetPath + "/" + name;
                    }

                    // The destination mirrors the asset tree, so each level appends the child name
                    // to destPath and the leaf call writes the file.
                    copyAssetsFiles(context, childAssetPath, destPath + "/" + name);
                }
            } else {
                File destFile = new File(destPath);
                // Parent directories are created before opening the output stream, because
                // FileOutputStream cannot create missing folders.
                destFile.getParentFile().mkdirs();
                // Try-with-resources closes both streams even when reading or writing throws; the
                // outer catch then prints the error, so a failed copy leaves no exception for the
                // caller.
                try (InputStream input = context.getResources().getAssets().open(assetPath);
                     FileOutputStream output = new FileOutputStream(new File(destPath))) {
                    byte[] buffer = new byte[1024];

                    int read;
                    while((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }

                    output.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies a raw resource into the app's private files directory once and returns the target
     * path; an existing file of that name is returned as is, with no comparison of its contents.
     */
    public static String copyFile(Context context, String fileName, int rawFileId) {
        File dir = context.getFilesDir();
        final File outputFile = new File(dir, fileName);
        if (outputFile.exists()) {
            return outputFile.toString();
        }
        BufferedInputStream inputStream = new BufferedInputStream(context.getResources().openRawResource(rawFileId));
        BufferedOutputStream outputStream = null;
        try {
            int i;
            // openFileOutput writes into getFilesDir under the bare name, the same location as
            // outputFile; it takes only a name, so fileName must not contain path separators.
            outputStream = new BufferedOutputStream(context.openFileOutput(outputFile.getName(), Context.MODE_PRIVATE));
            byte[] buf = new byte[1024];
            i = inputStream.read(buf);
            // A read result of -1 at end of stream, or 0, ends the loop.
            while (i > 0) {
                outputStream.write(buf, 0, i);
                i = inputStream.read(buf);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy removes the partial file so the next call does not take it as already
            // copied, yet the path is still returned at the end.
            outputFile.delete();
        } finally {
            // Closing happens in finally so both streams are released whether or not the copy
            // failed; the output is flushed first so buffered bytes reach the file.
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return outputFile.toString();
    }

    /**
     * Copies the asset assets/dirName to the same relative path under the app's external files
     * directory, unless a file is already there; returns false only when the copy fails.
     */
    public static boolean copyFileIfNeed(Context context, String dirName, String assets) {
        String dirPath = getFilePath(context, assets + File.separator + dirName);
        // With no external files directory there is nowhere to copy, and the method reports
        // success without copying.
        if (null == dirPath) {
            return true;
        } else {
            File newFile = new File(dirPath);
            if (!newFile.exists()) {
                InputStream is = null;
                OutputStream os = null;

                try {
                    if (newFile.exists()) {
                        newFile.delete();
                    }

                    newFile.createNewFile();
                    is = context.getAssets().open(assets + File.separator + dirName);
                    if (is == null) {
                        Log.e("copyMode", "the src is not existed");
                        return false;
                    }

                    os = new FileOutputStream(newFile);
                    byte[] buffer = new byte[4096];

                    int length;
                    // Copies in 4 KB chunks until read returns -1 at end of stream.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }

                    is.close();
                    os.close();
                    return true;
                } catch (IOException e) {
                    // On failure both streams are closed without throwing and the partly written
                    // file is deleted, so a later call sees no file and tries again.
                    closeQuietly(is);
                    closeQuietly(os);
                    newFile.delete();
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Copies every asset in the given asset folder whose name contains ".bin" to <external files
     * dir>/assets, then returns the absolute paths of all .bin files now in that folder.
     */
    public static List<String> copyStickerZipFiles(Context context, String assets) {
        ArrayList paths = new ArrayList();
        String baseDir = null;
        String fileNames[] = null;
        try {
            fileNames = context.getAssets().list(assets);
        } catch (IOException e) {
            e.printStackTrace();
        }

        File externalFile = context.getExternalFilesDir(null);
        if (null != externalFile) {
            // The base directory matches the target used by copyFileIfNeed, which joins
            // getFilePath with the same folder name, so the copied files land in the folder listed
            // below.
            baseDir = externalFile.getAbsolutePath() + File.separator + assets;
            File newDir = new File(baseDir);
            if (!newDir.exists()) {
                // mkdir creates only the last level; getExternalFilesDir returned an existing
                // parent, so one level is enough here.
                newDir.mkdir();
            }
        }

        String[] names = fileNames;
        int count = fileNames.length;

        for(int index = 0; index < count; ++index) {
            String fileName = names[index];
            // The copy test is a substring match, so a name such as "a.bin.tmp" is copied too,
            // while the listing below keeps only names ending in ".bin".
            if (fileName.contains(".bin")) {
                copyFileIfNeed(context, fileName, assets);
            }
        }

        // Without external storage the copies went nowhere, so an empty list is returned.
        if (null == baseDir) {
            return new ArrayList();
        } else {
            File baseFile = new File(baseDir);
            // The result comes from listing the folder, not from this run's copies, so .bin files
            // left there earlier are returned as well.
            File[] dirs = baseFile.listFiles();
            if (null != dirs) {
                count = dirs.length;

                for(int index = 0; index < count; ++index) {
                    File temp = dirs[index];
                    if (!temp.isDirectory()) {
                        String apath = temp.getAbsolutePath();
                        temp.getPath();
                        // The suffix test ignores case and surrounding spaces, so "STICKER.BIN"
                        // counts.
                        if (apath.trim().toLowerCase(Locale.getDefault()).endsWith(".bin")) {
                            paths.add(apath);
                        }
                    }
                }
            }

            return paths;
        }
    }

    public static String createDir(Context context, String dirName) {
        // Only the first call builds the directory; it is <files dir>/QieTV/<dirName>, created by
        // createDirForAndroidN and stored in path.
        if(TextUtils.isEmpty(path)) {
            createDir(path = createDirForAndroidN(context, dirName));
        }

        return path;
    }

    /**
     * The app's own directory, <files dir>/QieTV, made when missing.
     */
    public static String createDir() {
        return createDir(ApplicationUtil.context.getFilesDir().getPath() + File.separator + "QieTV").getAbsolutePath();
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Builds <files dir>/QieTV/<dirName> in internal storage, creating any missing levels, and
     * returns its absolute path.
     */
    public static String createDirForAndroidN(Context context, String dirName) {
        File originFileRoot = context.getFilesDir();
        String originFileRootPath = originFileRoot.getPath() + File.separator + "QieTV" + File.separator + dirName;
        File dir = new File(originFileRootPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Returns the named file in the private files directory, creating it empty when absent; null
     * means creation failed or threw.
     */
    public static File createFile(Context context, String fileName) {
        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return file;
        }
    }

    /**
     * Deletes everything inside dirPath but keeps dirPath itself; returns true only when at least
     * one subdirectory was removed, so a folder holding only files gives false.
     */
    public static boolean delAllFile(String dirPath) {
        boolean deletedSubDir = false;
        File dir = new File(dirPath);
        if(!dir.exists()) {
            return deletedSubDir;
        } else if(!dir.isDirectory()) {
            return deletedSubDir;
        } else {
            String[] names = dir.list();

            // Child paths avoid a doubled separator: "/a/" with "b" gives "/a/b" and "/a" with "b"
            // gives "/a/b".
            for(int index = 0; index < names.length; ++index) {
                File child;
                String separator = File.separator;
                if(dirPath.endsWith(separator)) {
                    child = new File(dirPath + names[index]);
                } else {
                    child = new File(dirPath + separator + names[index]);
                }

                if(child.isFile()) {
                    child.delete();
                }

                // A subdirectory is emptied first and then removed by delFolder, since File.delete
                // cannot remove a non-empty directory.
                if(child.isDirectory()) {
                    delAllFile(dirPath + separator + names[index]);
                    delFolder(dirPath + separator + names[index]);
                    deletedSubDir = true;
                }
            }

            return deletedSubDir;
        }
    }

    /**
     * Empties the folder through delAllFile and then deletes the folder itself; any exception is
     * printed, not thrown.
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath);
            String filePath = folderPath.toString();
            File folder = new File(filePath);
            folder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a directory tree depth first and returns true only when every entry and the
     * directory itself are gone; a missing path or a plain file gives false.
     */
    public static boolean deleteDirectory(String dirPath) {
        String separator = File.separator;
        if(!dirPath.endsWith(separator)) {
            dirPath = dirPath + separator;
        }

        File dir = new File(dirPath);
        if(dir.exists() && dir.isDirectory()) {
            boolean success = true;
            File[] files = dir.listFiles();
            File[] children = files;
            int count = files.length;

            // The walk stops at the first child that cannot be removed, leaving later siblings in
            // place and returning false.
            for(int index = 0; index < count; ++index) {
                File child = children[index];
                if(child.isFile()) {
                    success = deleteFile(child.getAbsolutePath());
                    if(!success) {
                        break;
                    }
                } else {
                    success = deleteDirectory(child.getAbsolutePath());
                    if(!success) {
                        break;
                    }
                }
            }

            if(!success) {
                return false;
            } else if(dir.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true whenever the path was an existing file, taken from the check before delete, so
     * the result does not report whether delete itself succeeded.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if(file.isFile() && file.exists()) {
            file.delete();
            return true;
        } else {
            return false;
        }
    }

    public static boolean deleteFolder(String filePath) {
        File file = new File(filePath);
        if(file.exists()) {
            // Files and directories need different deletion, so the type of the existing path
            // picks the helper.
            return file.isFile()?deleteFile(filePath):deleteDirectory(filePath);
        } else {
            return false;
        }
    }

    /**
     * Runs on the caller's thread and calls the callback before returning, with the sorted bean
     * list and a map from absolute path to bean.
     */
    public static void getAllPhotoInfo(final Context context, final boolean includeGif, final BaseCallback<List<MediaBean>, Map<String, MediaBean>> callback) {
                final List beans = new ArrayList();
                final List paths = new ArrayList();
                final Map beanMap = new HashMap();
                HashMap folderMap = new HashMap();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{"_id", "_data", "_size", "_display_name", "date_modified"};
                // Images saved by this app in imageCache are read first, so for a path present
                // both there and in MediaStore the bean from the cache directory is the one kept.
                File cacheDir = imageCache(context);
                String[] mimeTypes = new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"};
                File[] mineFiles;

                // listFiles can return null on an I/O error, in which case the cache directory is
                // skipped.
                if(cacheDir.exists() && (mineFiles = cacheDir.listFiles()) != null) {
                    File[] files = mineFiles;
                    int count = mineFiles.length;

                    for(int index = 0; index < count; ++index) {
                        File mine = files[index];
                        // Each bean is filled from the image header by getLocalMediaBean, which is
                        // how isGif is known for the filter below.
                        MediaBean bean = getLocalMediaBean(mine.getAbsolutePath(), mine);
                        // File.lastModified is in milliseconds, the same unit MediaStore times are
                        // converted to below, so the two sources sort together.
                        bean.modifyTime = mine.lastModified();
                        if(!paths.contains(mine.getAbsolutePath()) && (new File(mine.getAbsolutePath())).exists()) {
                            if(includeGif) {
                                beans.add(bean);
                                paths.add(mine.getAbsolutePath());
                                beanMap.put(mine.getAbsolutePath(), bean);
                            } else if(!bean.isGif) {
                                beans.add(bean);
                                paths.add(mine.getAbsolutePath());
                                beanMap.put(mine.getAbsolutePath(), bean);
                            }
                        }
                    }
                }

                // The query returns JPEG, PNG and GIF rows, newest first; GIFs are filtered
                // afterwards by the header check, not by the query.
                Cursor cursor = context.getContentResolver().query(uri, projection, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", mimeTypes, "date_modified desc");
                if(cursor != null) {
                    while(cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                        long modified = cursor.getLong(cursor.getColumnIndex(projection[4]));
                        File imageFile = new File(path);
                        MediaBean bean = getLocalMediaBean(path, imageFile);
                        // MediaStore date_modified is in seconds, so 1700000000 becomes
                        // 1700000000000 ms, matching File.lastModified.
                        bean.modifyTime = modified * 1000L;
                        if(!paths.contains(path) && imageFile.exists()) {
                            if(includeGif) {
                                beans.add(bean);
                                paths.add(imageFile.getAbsolutePath());
                                beanMap.put(imageFile.getAbsolutePath(), bean);
                            } else if(!bean.isGif) {
                                beans.add(bean);
                                paths.add(imageFile.getAbsolutePath());
                                beanMap.put(imageFile.getAbsolutePath(), bean);
                            }
                        }

                        // Every MediaStore row, including repeated paths and GIFs that were
                        // filtered out above, is grouped under its parent folder path.
                        String parentPath = (new File(path)).getParentFile().getAbsolutePath();
                        if (folderMap.containsKey(parentPath)) {
                            List folderBeans = (List) folderMap.get(parentPath);
                            folderBeans.add(bean);
                        } else {
                            List folderBeans = new ArrayList();
                            folderBeans.add(bean);
                            folderMap.put(parentPath, folderBeans);
                        }
                    }

                    cursor.close();
                    // Newest first
                    Collections.sort(beans, new Comparator<MediaBean>() {
                        public int compare(MediaBean first, MediaBean second) {
                            long diff = first.modifyTime - second.modifyTime;
                            // A larger modifyTime sorts first: 2000 against 1000 gives a
                            // difference of 1000 and -1, so the 2000 bean goes ahead.
                            return diff > 0L ?-1:(diff == 0L?0:1);
                        }
                    });
                }
                callback.callBack(beans, beanMap);
    }

    /**
     * Free bytes on the internal data partition, available blocks times block size, logged through
     * getMemorySize.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long size = statFs.getAvailableBlocksLong() * blockSize;
        Log.e("yd", "获取手机内部可用空间大小:" + getMemorySize(size));
        return size;
    }

    /**
     * Formats a byte count as megabytes with two decimals, e.g. 1572864 bytes becomes "1.50MB".
     */
    public static String getDirMBSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        double megabyte = 1048576.0D;
        double sizeInMb = ((double)size + 0.0D) / megabyte;
        return format.format(sizeInMb) + "MB";
    }

    /**
     * Sums file lengths under a directory recursively; null or a non-directory gives 0, and each
     * subdirectory adds its own length value as well as its contents.
     */
    public static long getDirSize(File dir) {
        long dirSize = 0L;
        if (null == dir) {
            return dirSize;
        } else if (!dir.isDirectory()) {
            return dirSize;
        } else {
            dirSize = 0L;
            File[] files = dir.listFiles();

            // A null listing, from an I/O error or missing permission, counts as an empty
            // directory.
            if(files != null && files.length != 0) {
                File[] children = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = children[index];
                    if(file.isFile()) {
                        dirSize += file.length();
                    } else if(file.isDirectory()) {
                        dirSize += file.length();
                        dirSize += getDirSize(file);
                    }
                }
            }

            return dirSize;
        }
    }

    /**
     * Decodes a face image from the asset folder picked by screen density; null on any failure,
     * including a missing asset.
     */
    public static Bitmap getDiskFaceBitmap(String fileName) {
        try {
            Bitmap bitmap = null;
            String assetPath = DisPlayUtil.getFaceAssetsByDensity() + File.separator + fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Marking the source as 640 dpi lets BitmapFactory scale to the device density, e.g. a
            // 96 px wide image comes out 48 px wide on a 320 dpi screen.
            options.inDensity = 640;
            options.inTargetDensity = ApplicationUtil.context.getResources().getDisplayMetrics().densityDpi;
            try (InputStream istream = ApplicationUtil.context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(istream, null, options);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Path of dir under the app's external files directory, or null when external storage is
     * unavailable; the path is only built, nothing is created.
     */
    public static String getFilePath(Context context, String dir) {
        File externalFile = context.getApplicationContext().getExternalFilesDir(null);
        return null != externalFile ? externalFile.getAbsolutePath() + File.separator + dir : null;
    }

    /**
     * Formats bytes with one decimal as K or M, e.g. 512 gives "0.5K" and 3145728 gives "3.0M";
     * the default locale decides the decimal mark.
     */
    public static String getFileSize(Double size) {
        if(size == 0.0D) {
            return "0K";
        } else if(size >= 1048576.0D) {
            size = size / 1048576.0D;
            return String.format(Locale.getDefault(), "%.1f", size).concat("M");
        } else {
            return String.format(Locale.getDefault(), "%.1f", size / 1024.0D).concat("K");
        }
    }

    /**
     * Fills a MediaBean from the image header only; for a missing file, or if decoding throws, the
     * bean holds just the path.
     */
    public static MediaBean getLocalMediaBean(String path, File file) {
        MediaBean bean = new MediaBean(path);
        if(file.exists()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads size and MIME type without allocating pixels, which
                // keeps scanning many photos cheap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                bean.width = options.outWidth;
                bean.height = options.outHeight;
                bean.mineType = options.outMimeType;
                bean.isGif = isGif(bean.mineType);
                // The extension comes from the MIME type, e.g. "image/png" gives "png", not from
                // the file name.
                bean.type = MimeTypeMap.getSingleton().getExtensionFromMimeType(options.outMimeType);
                bean.displayName = file.getName();
                bean.file = file;
            } catch (Exception e) {
                return bean;
            }
        }

        return bean;
    }

    /**
     * Like getFileSize but also uses G, e.g. 1610612736 bytes gives "1.5G" and 2097152 gives
     * "2.0M".
     */
    public static String getMemorySize(Long size) {
        if(size == 0L) {
            return "0K";
        } else if(size >= 1073741824L) {
            return String.format(Locale.getDefault(), "%.1f", size / 1073741824.0D).concat("G");
        } else if(size >= 1048576L) {
            return String.format(Locale.getDefault(), "%.1f", size / 1048576.0D).concat("M");
        } else {
            return String.format(Locale.getDefault(), "%.1f", size / 1024.0D).concat("K");
        }
    }

    public static String getResourcesUri(Context context, int resId) {
        Resources resources = context.getResources();
        int id = resId;
        String scheme = "android.resource://";
        String packageName = resources.getResourcePackageName(id);
        String slash = "/";
        String typeName = resources.getResourceTypeName(id);
        String typeAndEntry = typeName + slash + resources.getResourceEntryName(id);
        return scheme + packageName + slash + typeAndEntry;
    }

    public static long getTotalInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Uses the int-based StatFs getters; the block count is widened to long before the
        // multiply because blockSize is a long.
        long blockSize = statFs.getBlockSize();
        long size = statFs.getBlockCount() * blockSize;
        Log.e("yd", "获取手机内部空间总大小:" + getMemorySize(size));
        return size;
    }

    public static boolean hasEnoughInternalMemory(int sizeInMb) {
        boolean enough = false;
        // The megabyte count is widened to long before multiplying, so large values do not
        // overflow int; 100 needs more than 104857600 free bytes, and an exact match is not
        // enough.
        if(getAvailableInternalMemorySize() > (long)sizeInMb * 1024L * 1024L) {
            enough = true;
        }

        return enough;
    }

    public static boolean hasEnoughMemory(int sizeInMb) {
        boolean enough = false;
        // Same test as hasEnoughInternalMemory but against free space on external storage.
        if(getExternalMemorySize() > (long)sizeInMb * 1024L * 1024L) {
            enough = true;
        }

        return enough;
    }

    /**
     * Uses the first external media directory (the cache directory when there is none), with
     * qie_img appended, and creates it when it is absent.
     */
    public static File imageCache(Context context) {
        // Two app-specific locations are possible; the cache directory is the default and an
        // external media directory replaces it when one exists.
        final String subDir = File.separator + "qie_img";
        String path = null;
        File dir = null;
        // getExternalMediaDirs is per-app storage on external volumes and can return an empty
        // array, which keeps the internal cache fallback.
        File[] dirs = context.getExternalMediaDirs();
        dir = new File(context.getCacheDir().getPath(), subDir);
        if (dirs.length > 0) {
            path = context.getExternalMediaDirs()[0].getPath();
            dir = new File(path, subDir);
        }

        if(!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Exact match only, so a null or differently cased type gives false.
     */
    public static boolean isGif(String mimeType) {
        String gifType = "image/gif";
        if(gifType.equals(mimeType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating the directory and file when absent and
     * replacing any earlier contents.
     */
    public static void saveBitMap(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dirPath, fileName);
        if(!file.exists()) {
            file.createNewFile();
        }

        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        output.flush();
        output.close();
    }

    /**
     * Writes the bitmap as JPEG into imageCache and returns the File, which is non-null even when
     * opening the stream failed and nothing was written.
     */
    public static File saveBitmap2file(Context context, Bitmap bitmap, int quality, String fileName) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        byte maxQuality = 100;
        // Quality is clamped: 150 becomes 100, 0 or -5 becomes 10, and 50 stays 50.
        if(quality <= maxQuality) {
            if(quality <= 0) {
                quality = 10;
            }
        } else {
            quality = maxQuality;
        }

        File file = null;
        FileOutputStream output = null;
        try {
            file = new File(imageCache(context), fileName);
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Compression runs only when the stream opened; closeQuietly then releases it without
        // throwing.
        if (output != null) {
            bitmap.compress(format, quality, output);
            closeQuietly(output);
        }

        return file;
    }

    /**
     * Closes a stream when it is non-null and prints, not throws, any IOException, so cleanup in
     * catch blocks cannot hide the first error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as saveBitMap but at JPEG quality 80, which gives smaller files.
     */
    public static void saveFile(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dirPath, fileName);
        if(!file.exists()) {
            file.createNewFile();
        }

        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        output.flush();
        output.close();
    }

    /**
     * Writes the string in the platform default charset to dirPath + fileName; the two are joined
     * directly, so dirPath must end with a separator for the file to go inside it.
     */
    public static boolean saveToSDCard(String dirPath, String fileName, String content) {
        String mounted = "mounted";
        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, such as read-only,
        // makes the method return false without writing.
        if(!state.equals(mounted)) {
            return false;
        } else {
            FileOutputStream output = null;
            FileOutputStream openedOutput = null;
            boolean failed = false;

            boolean result;
            try {
                openedOutput = output;
                File dir = new File(dirPath);
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                output = new FileOutputStream(dirPath + fileName);
                // openedOutput keeps the stream so finally can close it when write throws partway.
                openedOutput = output;
                byte[] bytes = content.getBytes();
                output.write(bytes);
                output.flush();
                output.close();
                result = true;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                result = failed;
            } finally {
                // On success the stream was already closed; flushing a closed FileOutputStream is
                // allowed, and any IOException from closing again is only printed.
                if(openedOutput != null) {
                    try {
                        openedOutput.flush();
                        openedOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return result;
        }
    }

    /**
     * Creates the directory and missing parents when absent and returns it; mkdirs failing is not
     * reported.
     */
    public static File createDir(String dirPath) {
        File dir = new File(dirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Scans on a new thread and delivers the sorted beans and their paths on the UI thread, so
     * callers get results after this method returns; GIFs are not included.
     */
    public static void getAllPhotoInfo(final Context context, final BaseCallback<List<MediaBean>, List<String>> callback) {
        (new Thread(() -> {
            final List beans = new ArrayList();
            final List paths = new ArrayList();
            HashMap folderMap = new HashMap();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_id", "_data", "_size", "_display_name", "date_modified"};
            File cacheDir = imageCache(context);
            String[] mimeTypes = new String[]{"image/jpeg", "image/png", "image/jpg"};
            String path;
            File[] files;
            if(cacheDir.exists()) {
                files = cacheDir.listFiles();
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = files[index];
                    // Cache files get size 0 because only MediaStore rows below carry a size.
                    MediaBean bean = new MediaBean(file.getAbsolutePath(), 0, file.getName());
                    bean.modifyTime = file.lastModified();
                    if(!paths.contains(file.getAbsolutePath()) && (new File(file.getAbsolutePath())).exists()) {
                        beans.add(bean);
                        paths.add(file.getAbsolutePath());
                    }
                }
            }

            // Only JPEG and PNG types are queried, unlike the other overload, which also asks for
            // GIF.
            Cursor cursor = context.getContentResolver().query(uri, projection, "mime_type=? or mime_type=? or mime_type=?", mimeTypes, "date_modified desc");
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    // Size is bytes divided by 1024 in integer math, so 2500 bytes gives 2 and
                    // anything under 1024 gives 0.
                    int sizeInKb = cursor.getInt(cursor.getColumnIndex(projection[2])) / 1024;
                    String displayName = cursor.getString(cursor.getColumnIndex(projection[3]));
                    long modified = cursor.getLong(cursor.getColumnIndex(projection[4]));
                    MediaBean bean = new MediaBean(path, sizeInKb, displayName);
                    bean.modifyTime = modified * 1000L;
                    // Paths already taken from the cache directory are skipped, and rows whose
                    // file no longer exists are dropped.
                    if(!paths.contains(path) && (new File(path)).exists()) {
                        beans.add(bean);
                        paths.add(path);
                    }

                    // Folder groups get fresh bean instances without modifyTime, separate from the
                    // beans in the sorted list.
                    String parentPath = (new File(path)).getParentFile().getAbsolutePath();
                    if(folderMap.containsKey(parentPath)) {
                        List folderBeans = (List)folderMap.get(parentPath);
                        folderBeans.add(new MediaBean(path, sizeInKb, displayName));
                    } else {
                        List folderBeans = new ArrayList();
                        folderBeans.add(new MediaBean(path, sizeInKb, displayName));
                        folderMap.put(parentPath, folderBeans);
                    }
                }

                cursor.close();
                // Newest first
                Collections.sort(beans, new Comparator<MediaBean>() {
                    public int compare(MediaBean first, MediaBean second) {
                        long diff = first.modifyTime - second.modifyTime;
                        return diff > 0L ?-1:(diff == 0L?0:1);
                    }
                });
            }

            // The callback is posted to the main thread so it can touch views; beans and paths are
            // final locals captured by the lambda.
            HandlerUtil.runOnUiThread(() -> callback.callBack(beans, paths));
        })).start();
    }
}
