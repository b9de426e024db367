/*
 * Static helpers that copy files and directory trees from disk or from app assets, read text files
 * and single JSON values, and decode image files into Bitmaps or ImageBean pixel buffers. Most
 * helpers catch failures and report them as null or false; readTextFile, readBitmap, readStream,
 * copyStream and readExternalTextFile throw to the caller instead. The two directory copiers
 * recurse and decide file versus directory only by whether a name contains a dot. Both file
 * copiers move bytes through copyStream and never overwrite an existing destination. Text reads
 * all end in readStream, which rebuilds the text line by line.
 */
package com.dy.beautysdk.sticker.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import live.dymobileapi.ImageBean;

import org.json.JSONObject;

public class FileUtil2 {
    public static final String LOG_TAG = "FileUtil";

    /**
     * Returns true only if every nested copy succeeded. `&=` records a failure but keeps the loop
     * going, so later entries are still copied. If srcPath is missing or not a directory, list()
     * gives null and the loop's NullPointerException is caught, returning false.
     */
    public static boolean copyDirectory(String srcPath, String targetPath) {
        try {
            boolean success = true;
            File srcDir = new File(srcPath);
            String[] srcNames = srcDir.list();
            File targetDir = new File(targetPath);
            targetDir.mkdirs();
            for (String name : srcNames) {
                // A name with a dot is copied as a file and any other name as a subdirectory. For
                // example, "a.png" goes to copyFile and "frames" recurses. A directory named
                // "v1.0" would be sent to copyFile, and a dotless file would be listed as a
                // directory.
                if (name.contains(".")) {
                    success &= copyFile(srcPath + "/" + name, targetPath + "/" + name);
                } else {
                    success &= copyDirectory(srcPath + "/" + name, targetPath + "/" + name);
                }
            }
            return success;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies only when destFile does not yet exist. createNewFile returns false for an existing
     * file, so nothing is written and the result is false. A missing source or a missing parent
     * directory throws, and the exception is swallowed, also giving false. Close errors in finally
     * are ignored.
     */
    public static boolean copyFile(String srcFile, String destFile) {
        boolean bRet = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        File f2 = null;
        try {
            in = new FileInputStream(new File(srcFile));
            f2 = new File(destFile);
            if (f2.createNewFile()) {
                out = new FileOutputStream(destFile);
                copyStream(in, out);
                out.flush();
                bRet = true;
            }
        } catch (Exception e) {
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {

                }

            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {

                }
        }
        return bRet;
    }

    /**
     * Returns null if the directory string is empty, the path is absent or not a directory, or the
     * file is missing. Read exceptions are logged and also give null.
     */
    public static String readTextInDirectory(String inputDirectory, String filename) {
        try {
            if (TextUtils.isEmpty(inputDirectory)) {
                return null;
            }

            File dir = new File(inputDirectory);
            if (!dir.exists() || !dir.isDirectory()) {
                return null;
            }

            String inputFile = inputDirectory + File.separator + filename;
            if (!new File(inputFile).exists()) {
                return null;
            }

            return readTextFile(inputFile);
        } catch (Exception e) {
            Log.e(LOG_TAG, "" + e.toString());
            return null;
        }
    }

    /**
     * If the text is not valid JSON, or the key is absent, JSONObject throws; the exception is
     * logged and null is returned.
     */
    public static String readJsonValue(String jsonString, String key) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getString(key);
        } catch (Exception e) {
            Log.e(LOG_TAG, "" + e.toString());
            return null;
        }
    }

    /**
     * The result's data holds the bitmap's raw pixel bytes, sized by getByteCount in the bitmap's
     * own config. For example, a 720x720 ARGB_8888 image gives 720*720*4 = 2,073,600 bytes.
     * Returns null if the file is missing or undecodable, has a zero dimension, or throws.
     */
    public static ImageBean decodeToImageBean(String imagePath) {
        try {
            if (new File(imagePath).exists()) {
                Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(imagePath));
                if (bmp == null) {
                    return null;
                }
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                if (width == 0 || height == 0)
                    return null;
                ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getByteCount());
                // The buffer is heap-allocated, so array() below returns its backing array holding
                // the copied pixels.
                bmp.copyPixelsToBuffer(byteBuffer);
                ImageBean imageBean = new ImageBean();
                imageBean.width = width;
                imageBean.height = height;
                imageBean.data = byteBuffer.array();
                imageBean.format = 1;
                return imageBean;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "" + e.toString());
        }
        return null;
    }

    /**
     * decodeFile yields null for unreadable image data, and a missing file also gives null.
     */
    public static Bitmap loadBitmap(String imagePath) {
        try {
            if (new File(imagePath).exists()) {
                return BitmapFactory.decodeFile(imagePath);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "" + e.toString());
        }
        return null;
    }

    /**
     * Opens its own stream and closes it in finally. Returns null if the file is absent or
     * decodeStream cannot decode it.
     */
    public static Bitmap loadBitmapSafely(String imagePath) {
        Bitmap image = null;
        File imageFile = new File(imagePath);

        if (!imageFile.exists()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFile);
            image = BitmapFactory.decodeStream(fis);
            return image;
        } catch (IOException e) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return image;
    }

    /**
     * Returns the whole file via readStream, with each line ending in "\n". A missing file throws
     * FileNotFoundException to the caller.
     */
    public static String readTextFile(String inputFile) throws Exception {
        File file = new File(inputFile);
        FileInputStream is = new FileInputStream(file);
        String result = readStream(is);
        is.close();
        return result;
    }

    /**
     * A missing file throws; a file that is not a decodable image returns a null bitmap.
     */
    public static Bitmap readBitmap(String inputFile) throws IOException {
        File file = new File(inputFile);
        FileInputStream is = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte stream is written as 1024,
     * 1024 and 452 bytes. It neither flushes nor closes either stream, which the callers do.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
    }

    /**
     * inputFile is taken relative to the external storage root.
     */
    public static String readExternalTextFile(Context context, String inputFile) throws Exception {
        String absolutePath = Environment.getExternalStorageDirectory() + File.separator + inputFile;
        return readTextFile(absolutePath);
    }

    /**
     * File.list returns null when the folder is missing or not a directory, as do the other
     * listing helpers.
     */
    public static String[] listExternalFiles(String folder) {
        File f = new File(Environment.getExternalStorageDirectory(), folder);
        return f.list();
    }

    /**
     * Works like copyFile but reads from the asset path. An existing destination or any exception
     * gives false.
     */
    public static boolean copyAssetFile(AssetManager assets, String srcFile, String destFile) {
        boolean bRet = false;
        InputStream in = null;
        FileOutputStream out = null;
        File f2 = null;
        try {
            in = assets.open(srcFile);
            f2 = new File(destFile);

            if (f2.createNewFile()) {
                out = new FileOutputStream(destFile);
                copyStream(in, out);
                out.flush();
                bRet = true;
            }
        } catch (Exception e) {
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {

                }

            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {

                }
        }
        return bRet;
    }

    /**
     * Follows the same dot rule as copyDirectory, recursing on asset subpaths joined with "/". An
     * exception from list or from the loop gives false.
     */
    public static boolean copyAssetDirectory(AssetManager assets, String srcPath, String targetPath) {
        try {
            boolean success = true;
            String assetNames[] = assets.list(srcPath);
            File targetDir = new File(targetPath);
            targetDir.mkdirs();
            for (String name : assetNames) {
                if (name.contains(".")) {
                    success &= copyAssetFile(assets, srcPath + "/" + name, targetPath + "/" + name);
                } else {
                    success &= copyAssetDirectory(assets, srcPath + "/" + name, targetPath + "/" + name);
                }
            }
            return success;
        } catch (Exception e) {
            return false;
        }
    }

    public static String[] listFiles(String folder) {
        File f = new File(folder);
        return f.list();
    }

    public static String[] listInternalFiles(Context context, String folder) {
        File f = new File(context.getFilesDir(), folder);
        return f.list();
    }

    /**
     * Uses the default charset and rebuilds the text one line at a time. Every line, including the
     * last, ends in "\n" whatever its original ending: "a\r\nb" becomes "a\nb\n", and an empty
     * stream gives "". Closing the reader also closes the stream passed in.
     */
    public static String readStream(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();

        return sb.toString();
    }
}
