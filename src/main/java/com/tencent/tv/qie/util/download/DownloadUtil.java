/*
 * Static helpers for downloads: dotted version comparison, base-URL and suffix extraction, file
 * and directory creation, deletion and moving, zip extraction, listing and text reading.
 * getDiffrentList encodes gifts as gid=version strings and finds the entries present on only one
 * side through getDiffrent. It then keeps the highest version per gid with compareVersion and maps
 * the winners back to beans. Most helpers report failure through a boolean or null; unzipFolder
 * and readFile throw.
 */
package com.tencent.tv.qie.util.download;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftInfoBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUtil {

    /**
     * Returns 1, 0 or -1, comparing dot-separated parts as longs. For example, "3.10" vs "3.9"
     * gives 10-9>0, so 1; "3.8" vs "3.8.0" gives 0; "3.8.1" vs "3.8" gives 1. Every part must be a
     * decimal integer, otherwise parseLong throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {

        if (version1.equals(version2)) {
            return 0;
        }

        String[] versionArray1 = version1.split("\\.");// 注意此处为正则匹配，不能用"."；

        String[] versionArray2 = version2.split("\\.");

        int idx = 0;

        int minLength = Math.min(versionArray1.length, versionArray2.length);// 取最小长度值

        long diff = 0;

        // Stops at the first part that differs, leaving diff nonzero, or at the shorter length
        // with diff 0.
        while (idx < minLength && (diff = Long.parseLong(versionArray1[idx])
                - Long.parseLong(versionArray2[idx])) == 0) {
            ++idx;
        }

        // 如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        } else {

            // Reached only with idx equal to the shorter length, so at most one of these loops has
            // parts left to check.
            for (int i = idx; i < versionArray1.length; i++) {
                long v1 = Long.parseLong(versionArray1[i]);
                if (v1 > 0) {//3.8 和3.8.0 这种 后面位数都是0 相等
                    return 1;
                }
            }
            for (int i = idx; i < versionArray2.length; i++) {
                long v2 = Long.parseLong(versionArray2[i]);
                if (v2 > 0) {//3.8 和3.8.0 这种 后面位数都是0 相等
                    return -1;
                }
            }
            return 0;
        }
    }


    public static boolean createOrExistsDir(final String dirPath) {
        return createOrExistsDir(new File(dirPath));
    }

    /**
     * True if the path already is a directory or mkdirs made it; false for null, for an existing
     * regular file, or if creation fails.
     */
    public static boolean createOrExistsDir(final File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * True when the path ends up as a regular file. An existing file is left untouched, while an
     * existing directory gives false. Otherwise parents are made first, then the empty file; an
     * IOException is printed and gives false.
     */
    public static boolean createOrExistsFile(final File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getBasUrl(String url) {
        String head = "";
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }

    /**
     * 获取要下载的文件仓库
     */
    private static List<String> getDiffrent(List<String> localGiftList, List<String> serverGiftList) {
        // Returns the strings present in one list but not the other. The larger list goes into a
        // map where 1 means unmatched and 2 means matched. Each string of the smaller list either
        // marks its match or is added, then every still-unmatched key is added in HashMap order.
        // Duplicates in the larger list collapse into one key.
        List<String> diffrence = new ArrayList<String>();
        List<String> maxList = localGiftList;
        List<String> minList = serverGiftList;
        if (serverGiftList.size() > localGiftList.size()) {
            maxList = serverGiftList;
            minList = localGiftList;
        }

        Map<String, Integer> maxMap = new HashMap<String, Integer>(maxList.size());
        for (String giftInfoAndVersion : maxList) {
            maxMap.put(giftInfoAndVersion, 1);
        }

        for (String giftInfoAndVersion : minList) {
            Integer cc = maxMap.get(giftInfoAndVersion);
            if (cc != null) {
                maxMap.put(giftInfoAndVersion, 2);
                continue;
            }
            diffrence.add(giftInfoAndVersion);
        }

        for (Map.Entry<String, Integer> entry : maxMap.entrySet()) {
            if (entry.getValue() == 1) {
                diffrence.add(entry.getKey());
            }
        }

        return diffrence;
    }

    /**
     * 获取要下载的GiftInfo文件仓库
     */
    public static List<GiftInfoBean> getDiffrentList(List<GiftInfoBean> localGiftList, List<GiftInfoBean> serverGiftList) {
        // Example: local {a=1.0} and server {a=1.2, b=2} differ in a=1.0, a=1.2 and b=2. Keeping
        // the highest per gid leaves a=1.2 and b=2, so the result is the server beans for a and b.
        List<String> localGiftArr = new ArrayList<>();
        List<String> serverGiftArr = new ArrayList<>();

        List<GiftInfoBean> downlodaList = new ArrayList<>();//最终需要下载的数据
        for (GiftInfoBean giftInfoBean : localGiftList) {
            localGiftArr.add(giftInfoBean.gid + "=" + giftInfoBean.version);
        }
        for (GiftInfoBean giftInfoBean : serverGiftList) {
            serverGiftArr.add(giftInfoBean.gid + "=" + giftInfoBean.version);
        }
        Map<String, String> different = new HashMap<>();
        List<String> checkList = new ArrayList<>();
        for (String localGift : getDiffrent(localGiftArr, serverGiftArr)) {
            // Splitting on "=" assumes neither gid nor version contains "=".
            String[] arr = localGift.split("=");
            String gid = arr[0];
            String version = arr[1];
            if (different.containsKey(gid)) {
                String localGiftVersion = different.get(gid);
                // The existing version is kept only if strictly higher; on a tie or a lower value
                // the new one replaces it, for example 1.0 then 1.2 gives 1.2.
                if (DownloadUtil.compareVersion(localGiftVersion, version) == 1) {
                    different.put(gid, localGiftVersion);
                } else {
                    different.put(gid, version);
                }
            } else {
                different.put(gid, version);
            }
        }
        for (Map.Entry<String, String> entry : different.entrySet()) {
            checkList.add(entry.getKey() + "=" + entry.getValue());
        }
        //这里面的都是需要下载的数据
        List<String> removeData = new ArrayList<>();
        // Beans are matched back by exact gid and version strings, local list first, then the
        // server list for the entries still unmatched.
        for (GiftInfoBean giftInfoBean : localGiftList) {
            for (String consideration : checkList) {
                String[] arr = consideration.split("=");
                if (giftInfoBean.gid.equals(arr[0]) && giftInfoBean.version.equals(arr[1])) {
                    downlodaList.add(giftInfoBean);
                    removeData.add(consideration);
                }
            }
        }
        // Removal happens after the loop, so duplicate beans with the same gid and version are all
        // added.
        checkList.removeAll(removeData);
        removeData.clear();

        for (GiftInfoBean giftInfoBean : serverGiftList) {
            for (String consideration : checkList) {
                String[] arr = consideration.split("=");
                if (giftInfoBean.gid.equals(arr[0]) && giftInfoBean.version.equals(arr[1])) {
                    downlodaList.add(giftInfoBean);
                    removeData.add(consideration);
                }
            }
        }
        checkList.removeAll(removeData);
        removeData.clear();
        return downlodaList;
    }

    /**
     * Builds <internal files dir>/QIE/<dirName>, creating it if needed. The path is returned even
     * if creation fails.
     */
    public static String getDirPath(String dirName) {
        File dir = new File(SoraApplication.getInstance().getFilesDir().getPath() + File.separator + "QIE" + File.separator + dirName);
        DownloadUtil.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }


    public static File getFileByPath(final String filePath) {
        // Null for a null, empty or whitespace-only path.
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True for null, "" and strings made only of whitespace.
     */
    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * 将文件或者文件夹移动覆盖到指定位置
     *
     * @param unzipDir 下载或者解压后的文件夹 tempFolder
     * @param gidDir   要移动到的目标位置 gid
     */
    public static void moveOrPlaceFile(File unzipDir, File gidDir) {
        // An existing target is removed depth-first so the renamed folder can take its place.
        if (gidDir.exists()) {
            recursionDeleteFile(gidDir);
        }
        unzipDir.renameTo(gidDir);
    }

    /**
     * Receives the zip file's name once every entry is extracted and the zip is deleted.
     */
    public interface IUnzipCallback {
        void completed(String filePath);
    }


    /**
     * 解压缩zip到指定的路径
     *
     * @param zipFile        需要解压的压缩文件
     * @param unzipToDirPath 需要解压到的目录
     * @param unzipCallback  unzipCallback
     * @throws Exception
     */
    public static void unzipFolder(File zipFile, String unzipToDirPath, IUnzipCallback unzipCallback) throws Exception {
        // Entries are handled in stream order, each written under unzipToDirPath by its stored
        // relative name.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));// 首先创建一个ZipInputStream对象
        try {
            ZipEntry ze = null;// 每一个zip压缩文件都被表示为一个ZipEntry对象
            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                // A name containing "../" ends extraction at once. The finally block closes the
                // stream, but the zip is kept, the callback never runs and files already written
                // stay.
                if (fileName.contains("../")) {
                    return;
                }
                if (ze.isDirectory()) {
                    // Directory entry names end with "/", which is stripped before mkdirs.
                    fileName = fileName.substring(0, fileName.length() - 1);
                    File file = new File(unzipToDirPath + File.separator + fileName);
                    file.mkdirs();
                } else {
                    File file = new File(unzipToDirPath + File.separator + fileName);
                    // The parent directory is created here when the zip has no directory entry for
                    // it.
                    createOrExistsDir(file.getParentFile());
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, so each file receives
                        // only its own bytes.
                        while ((len = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zis.close();//解压缩成功后删除zip文件
        }
        // Reached only after every entry is written; any exception skips both the delete and the
        // callback.
        zipFile.delete();
        unzipCallback.completed(zipFile.getName());
    }

    /**
     * @param file 递归删除文件夹下的所有内容
     */
    public static void recursionDeleteFile(File file) {
        // Deletes depth-first, children before their directory, since File.delete cannot remove a
        // non-empty directory. A path that is neither a file nor a directory is left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                recursionDeleteFile(f);
            }
            file.delete();
        }
    }

    /**
     * 如果文件夹存在，则删除并重新创建
     */
    public static void resetFileDir(File upZipDir) {
        // Plain delete then mkdir leaves an empty directory when the path was a file or an empty
        // directory; a non-empty directory stays with its contents.
        if (upZipDir.exists()) {
            upZipDir.delete();
        }
        upZipDir.mkdir();
    }

    /**
     * 根据下载接口获取文件后缀名
     */
    public static String getFileNameSuffix(String url) {
        int index = url.lastIndexOf(".");
        if (index > 0) {
            return url.substring(index, url.length());
        } else {
            String basUrl = DownloadUtil.getBasUrl(url);
            return url.substring(basUrl.length(), url.length());
        }
    }

    /**
     * Bare names of the direct children in listFiles order; null when the path is not a directory
     * or cannot be listed.
     */
    public static List<String> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            list.add(files[i].getName());
        }
        return list;
    }

    /**
     * Joins all lines with no separator, since readLine strips line endings. The result is null
     * for a missing file or an empty one; other read errors propagate.
     */
    public static String readFile(File file) throws IOException {
        String text = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                if (text == null) {
                    text = line;
                } else {
                    text += line;
                }
            }
        } finally {
            bufferedReader.close();
            fileReader.close();
        }

        return text;
    }

}
