/*
 * Static file helpers used by the storage classes. write replaces a file's contents with a string
 * and creates the directory and file as needed. read returns a file's whole content decoded as
 * UTF-8. getFileRootPath locates the app's external files directory, and deleteAllFolders removes
 * a path recursively. I/O errors are printed rather than thrown: write then returns false and read
 * returns an empty string.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

class FileHelper {
    /**
     * 写
     * 
     * @param path
     * @param fileName
     * @param c
     * @return
     */
    static public boolean write(String path, String fileName, String c) {
        File filePath = new File(path);
        if (!filePath.exists()) {
            // The result of mkdirs is ignored. If the directory still cannot be made, opening the
            // stream below throws and write returns false.
            filePath.mkdirs();
        }

        BufferedOutputStream writer = null;
        FileOutputStream fos = null;
        try {
            File file = new File(path, fileName);
            if (!file.exists())
                file.createNewFile();
            // The stream is opened without append, so the file is truncated and holds only the new
            // content.
            fos = new FileOutputStream(file);
            writer = new BufferedOutputStream(fos);
            // 写入新id.
            writer.write(c.getBytes());
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return and closes the streams.
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only reached when the create, open, write and flush all succeeded.
        return true;
    }

    /**
     * 读
     * 
     * @param filePath
     * @return
     */
    static public String read(String filePath) {
        File f = new File(filePath);
        // A missing file skips all I/O and falls through to the empty-string return.
        if (f.exists()) {
            FileInputStream fis = null;
            BufferedInputStream in = null;

            try {
                String res;
                fis = new FileInputStream(f);
                in = new BufferedInputStream(fis);

                // The buffer is sized from available() and filled with a single read call.
                int length = in.available();
                byte bData[] = new byte[length];
                in.read(bData);
                // The bytes are decoded as UTF-8 whatever encoding the file was written with.
                res = EncodingUtils.getString(bData, "UTF-8");
                return res;
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An empty string is returned for a missing file or an I/O error, the same as for an empty
        // file.
        return "";
    }

    /**
     * 检测是否有外部存储
     * 
     * @return 返回外部存储是否可用
     */
    private static boolean isExtStorageAvailable() {
        boolean extStorageAvailable = false;
        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Any exception while querying
            // the state counts as unavailable.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                extStorageAvailable = true;
            }
        } catch (Exception e) {
        }

        return extStorageAvailable;
    }

    /**
     * 获取外部存储中应用文件目录的路径，不可用时返回空串
     * 
     * @param context
     * @return
     */
    public static String getFileRootPath(Context context) {
        // Stays empty when external storage is not mounted. The storage classes check this value
        // and then skip all file access.
        String ret = "";
        if (isExtStorageAvailable()) {
            try {
                // getExternalFilesDir can return null. The NullPointerException from
                // getAbsolutePath is caught below, and the path stays empty.
                String sdcardPath = context.getExternalFilesDir("").getAbsolutePath();
                // The trailing separator lets callers append a relative folder directly, for
                // example root + ".omgid/dirs/".
                ret = new StringBuilder().append(sdcardPath).append(File.separator).toString();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 递归删除
     * 
     * @param filePath
     */
    static public void deleteAllFolders(String filePath) {
        File file = new File(filePath);

        if (!file.exists()) { // 如果文件不存在，直接return
            return;
        }

        try {
            if (file.isFile()) { // 如果是文件，直接delete
                file.delete();
            } else if (file.isDirectory()) { // 如果是文件夹，进入递归
                File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be listed. Such a directory,
                // like an empty one, gets one delete attempt and no recursion.
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }
                // Children are removed depth-first, so the directory is empty by the time its own
                // delete runs below.
                for (int i = 0; i < files.length; i++) {
                    deleteAllFolders(files[i].getAbsolutePath());
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
