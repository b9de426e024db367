/*
 * Static helpers for the gift download code. They compare versions and diff lists to decide which
 * gifts changed, create and delete files and folders, read the saved config, name downloaded files
 * from their URL, and unpack zip archives. getDiffrentList turns both lists into gid=version keys,
 * takes their symmetric difference through getDiffrent, and keeps the higher version per gid using
 * compareVersion. The helpers share no state; each works only on its arguments and the file
 * system.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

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

public class GiftDownloadUtil {

    /**
     * 比较两版本号的大小 返回1：v1版本大 返回-1：v2版本大 返回0： 两个版本号一样
     *
     * @param v1
     * @param v2
     * @return
     */
    public static int compareVersion(String v1, String v2) {
        // Compares dot-separated parts as longs, one part at a time. Examples: "1.10" against
        // "1.9" gives 1, and "1.2" against "1.2.0" gives 0, because extra parts count only when
        // they are non-zero. A part that is not a number makes Long.parseLong throw
        // NumberFormatException.
        if (v1.equals(v2)) {
            return 0;
        }
        String[] version1Array = v1.split("\\.");
        String[] version2Array = v2.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        long diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Long.parseLong(version1Array[index])
                - Long.parseLong(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 判断两个集合的不同
     *
     * @param list1
     * @param list2
     * @return
     */
    private static List<String> getDiffrent(List<String> list1, List<String> list2) {
        // Returns the symmetric difference. Entries of the longer list are counted as 1, and each
        // matching entry of the shorter list raises its count. Shorter-list entries with no match
        // go straight into diff, and longer-list entries still at 1 are added after them. Example:
        // new [a=1, b=2] and old [a=1, b=1] give [b=1, b=2]. The order of the second part follows
        // HashMap iteration.
        List<String> diff = new ArrayList<String>();
        List<String> maxList = list1;
        List<String> minList = list2;
        if (list2.size() > list1.size()) {
            maxList = list2;
            minList = list1;
        }
        Map<String, Integer> map = new HashMap<String, Integer>(maxList.size());
        for (String string : maxList) {
            map.put(string, 1);
        }
        for (String string : minList) {
            Integer cc = map.get(string);
            if (cc != null) {
                map.put(string, ++cc);
                continue;
            }
            diff.add(string);
        }
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue() == 1) {
                diff.add(entry.getKey());
            }
        }
        return diff;
    }

    /**
     * 判断两个GiftList集合的不同
     * 返回 gid=version 只出现在其中一个集合中的礼物，同一 gid 只保留较高的版本
     *
     * @param newList
     * @param oldList
     * @return
     */
    public static List<GiftInfoBean> getDiffrentList(List<GiftInfoBean> newList, List<GiftInfoBean> oldList) {
        List<String> newJsonDataList = new ArrayList<>();//用于匹配差异化的礼物
        List<String> oldJsonDataList = new ArrayList<>();
        List<GiftInfoBean> addList1 = new ArrayList<>();

        for (GiftInfoBean info : oldList) {
            String id = info.gid + "=" + info.version;
            oldJsonDataList.add(id);
        }
        for (GiftInfoBean info : newList) {
            String id = info.gid + "=" + info.version;
            newJsonDataList.add(id);
        }
        Map<String, String> map = new HashMap<>();
        // Example: for b=1 in the old list and b=2 in the new list, the difference is [b=1, b=2];
        // the loop below collapses this to b=2.
        List<String> addList = getDiffrent(newJsonDataList, oldJsonDataList);

        //处理重复数据
        for (String tmp : addList) {
            String[] split = tmp.split("=");
            String key = split[0];
            String value = split[1];
            if (map.containsKey(key)) {
                //如果map存在，拿值进行比较,不清楚是新增在前还是在后面，所以这么处理
                String tmpValue = map.get(key);
                // Whichever of the two orders the entries arrive in, the higher version stays in
                // the map.
                int cpFlag = compareVersion(tmpValue, value);
                //map保存最大值
                if (cpFlag == 1) {
                    map.put(key, tmpValue);
                } else {
                    map.put(key, value);
                }
            } else {
                map.put(key, value);
            }
        }
        //遍历保存key=value
        List<String> mapList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            mapList.add(entry.getKey() + "=" + entry.getValue());
        }

        //过滤添加到addList1
        List<String> tmpList = new ArrayList<>();
        // Keys matching a bean in newList take that bean, and are then removed so that the oldList
        // pass only fills keys present solely in the old list.
        for (GiftInfoBean info : newList) {
            for (String tmp : mapList) {
                String[] split = tmp.split("=");
                String newKey = split[0];
                String newValue = split[1];
                if (info.gid.equals(newKey) && info.version.equals(newValue)) {
                    addList1.add(info);
                    tmpList.add(tmp);
                }
            }
        }
        mapList.removeAll(tmpList);
        tmpList.clear();

        // This pass returns old beans for gifts whose surviving key appears only in oldList, for
        // example a gift the new list no longer contains.
        for (GiftInfoBean info : oldList) {
            for (String tmp : mapList) {
                String[] split = tmp.split("=");
                String newKey = split[0];
                String newValue = split[1];
                if (info.gid.equals(newKey) && info.version.equals(newValue)) {
                    addList1.add(info);
                    tmpList.add(tmp);
                }
            }
        }
        mapList.removeAll(tmpList);
        tmpList.clear();
        return addList1;
    }

    /**
     * 判断文件或文件夹是否存在
     *
     * @param file 文件
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * 判断目录是否存在,不存在则判断是否创建成功
     *
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(final String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }


    /**
     * 判断目录是否存在,不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 判断文件是否存在,不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsFile(final File file) {
        // The parent directory is created first, because createNewFile does not create missing
        // parents.
        if (file == null) return false;
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    public static File getFileByPath(final String filePath) {
        // A null or all-whitespace path yields null, which the File overload of createOrExistsDir
        // turns into false.
        return isSpace(filePath) ? null : new File(filePath);
    }

    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 移动或替换文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     */
    public static void moveOrPlaceFile(File srcFile, File destFile) {
        //因为移动不了，所以进行替换
        if (destFile.exists()) {
            // The destination is deleted first, files and folders alike, and then the source is
            // renamed onto it.
            recursionDeleteFile(destFile);
        }
        srcFile.renameTo(destFile);
    }

    //删除目录及其内容后重新创建为空目录
    public static void recreateDir(File dir) {
        if (dir.exists()) {
            recursionDeleteFile(dir);
        }
        dir.mkdirs();
    }

    //递归删除目录下所有文件
    public static void recursionDeleteFile(File file) {
        // Deletes depth-first, so that each directory is empty by the time its own delete runs; a
        // null listing is treated as empty.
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
     * 读取文件
     *
     * @param file
     * @return
     */
    public static String readFile(File file) throws IOException {
        // Lines are joined without separators, so line breaks are dropped. Returns null for a
        // missing file and for a file with no lines.
        FileReader fileReader = null;
        String allJson = null;
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        String tmp = null;
        try {
            while ((tmp = bufferedReader.readLine()) != null) {
                if (allJson == null) {
                    allJson = tmp;
                } else {
                    allJson += tmp;
                }
            }
        } finally {
            bufferedReader.close();
            fileReader.close();
        }
        return allJson;
    }


    /**
     * Returns bare names rather than paths, including sub-directories. Returns null when the path
     * is not a directory or cannot be listed.
     */
    public static List<String> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        List<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            s.add(files[i].getName());
        }
        return s;
    }


    public static String getFileNameSuffix(String url) {
        int index = url.lastIndexOf(".");
        if (index > 0) {
            return url.substring(index, url.length());
        } else {
            String defUrl = getBasUrl(url);
            return url.substring(defUrl.length(), url.length());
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

    public static void resetFileDir(File file) {
        if (file.exists()) {
            file.delete();
        }
        // mkdir creates a single level, so the parent must already exist.
        file.mkdir();
    }


    public interface IUnzipCallback {
        /**
         * 解压完成
         *
         * @param fileName 返回参数
         */
        void completed(String fileName);
    }

    /**
     * Returns early, without deleting the zip or calling back, at the first entry name containing
     * "../". Otherwise it writes every entry under folderPath, then closes the stream, deletes the
     * zip and reports its name. Other exceptions propagate to the caller, which deletes the zip.
     */
    public static void unzipFolder(File path, String folderPath, IUnzipCallback callback)
            throws Exception {
        //通过压缩文件构造一个压缩流对象
        ZipInputStream Zin = new ZipInputStream(new FileInputStream(path));//输入源zip路径

        File Fout = null;
        ZipEntry entry;
        try {
            while ((entry = Zin.getNextEntry()) != null) {
                String entryName = entry.getName();
                if (entryName.contains("../")) {
                    Zin.close();
                    return;
                }
                //获取目录信息，压缩时会把空目录做为一个entry
                if (entry.isDirectory()) {
                    // Directory entry names end with a slash, which is cut off before the folders
                    // are created.
                    entryName = entryName.substring(0, entryName.length() - 1);
                    new File(folderPath + File.separator + entryName).mkdirs();
                } else {
                    Fout = new File(folderPath + File.separator + entryName);
                    // The parent directory is created here when the zip has no directory entry
                    // for it.
                    createOrExistsDir(Fout.getParentFile());
                    Fout.createNewFile();
                    FileOutputStream out = new FileOutputStream(Fout);
                    try {
                        //利用输出流从zip中读取文件
                        int b;
                        byte buffer[] = new byte[1024];
                        // Copies in 1 KB chunks until the current entry is exhausted.
                        while ((b = Zin.read(buffer)) != -1) {
                            out.write(buffer, 0, b);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
                //下一个zipEntry
            }
            Zin.close();
            //删除zip文件
            path.delete();
            callback.completed(path.getName());
        } catch (Exception e) {
            throw e;
        }
    }
}
