/*
 * Holds file helpers: a recursive directory delete that walks the children and removes files
 * through the single-file delete, a check of the external storage state, and two single-file
 * deletes, one ignoring the result and one reporting it.
 */
package velnevel;

import android.os.Environment;

import java.io.File;

/**
 * 文件的公用类
 */
public final class FileUtil2 {

    /**
     * 递归删除文件夹
     */
    public static boolean deleteRecursively(String path) {
        File dir = null;
        String splitName = null;
        // A separator is appended when missing, so "/a/b" becomes "/a/b/" before the File is
        // built.
        if (path.endsWith(File.separator))
            splitName = path;
        else
            splitName = path + File.separator;

        File curFile = new File(splitName);
        // 有可能已经删除了
        if (!curFile.exists())
            return false;

        dir = curFile;
        if (!curFile.isDirectory()) {
            return false;
        }
        // get all files and delete files recursively
        boolean ret = true;
        File[] files = dir.listFiles();
        // The loop stops at the first child that fails, which leaves later children and this
        // directory in place and returns false.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                ret = deleteFileAtPath(files[i].getAbsolutePath());
                if (!ret)
                    break;
            } else {
                ret = deleteRecursively(files[i].getAbsolutePath());
                if (!ret)
                    break;
            }
        }

        if (!ret)
            return false;

        // A directory deletes only when it is empty, which holds here once every child is gone.
        if (dir.delete())
            return true;
        return false;
    }

    /**
     * 判断sdcard 是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        String sdcard = null;
        try {
            sdcard = Environment.getExternalStorageState();
        } catch (Exception e) {

        }
        // A null state, including the one left when the call throws, counts as not mounted.
        if (sdcard == null)
            return false;
        return sdcard.equals(Environment.MEDIA_MOUNTED);
    }

    public static void deleteFile(File f) {
        if (f.exists()) {
            f.delete();
        }
        return;
    }

    /**
     * 根据路径删除文件
     */
    public static boolean deleteFileAtPath(String path) {
        try {
            File f = new File(path);
            if (!f.isFile()) {
                return false;
            }
            return f.delete();
        } catch (Exception e) {
            return false;
        }
    }

}
