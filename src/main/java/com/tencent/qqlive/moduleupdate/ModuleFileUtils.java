/*
 * Deletes module files and directories and prunes old version folders of a module, returning 0 for
 * success or an error code. deleteOldModuleVersions picks expired folders under the module root
 * and removes each with deleteDirectory. That method recurses through subdirectories and calls
 * deleteFile for plain files.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ModuleFileUtils {

    public static int deleteDirectory(String directory) {
        int ret = 272;
        // A null, empty or blank path gives 272; a path that does not exist or is not a directory
        // counts as already deleted and gives 0.
        if (TextUtils.isEmpty(directory) || directory.trim().length() == 0) {
            return ret;
        }

        String sep = File.separator;
        if(!directory.endsWith(sep)){
            directory += sep;
        }

        File dirFile = new File(directory);
        if(!dirFile.exists() || !dirFile.isDirectory()){
            return 0;
        }

        // only the result of the last entry is kept
        ret = 0;
        File[] files = dirFile.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    ret = deleteFile(files[i].getAbsolutePath());
                } else {
                    ret = deleteDirectory(files[i].getAbsolutePath());
                }
            }
        }
        if(ret != 0) {
            return ret;
        }

        // The directory itself is removed only after its entries; deleting a directory that still
        // has entries fails and yields 272.
        if (dirFile.delete()) {
            ret = 0;
        } else {
            ret = 272;
        }
        return ret;
    }

    public static int deleteFile(String filePath) {
        int ret = 271;
        File file = new File(filePath);
        // A path that is missing or is not a regular file returns 0, since there is nothing to
        // remove.
        if (file.isFile() && file.exists()) {
            try {
                file.delete();
                ret = 0;
            } catch (Exception e) {
                ret = 271;
            }
        } else {
            ret = 0;
        }
        return ret;
    }

    public static int deleteOldModuleVersions(String moduleRoot, String moduleName, String version, long module_valid_time) {
        int result = 0;

        File root = new File(moduleRoot);

        File[] files = root.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Entries are matched by name prefix, so any name starting with moduleName
                // qualifies; only the exact moduleName_version folder is spared.
                if (files[i].getName().startsWith(moduleName)) {
                    if (!files[i].getName().equals(moduleName + "_" + version)) {

                        long currentTime = System.currentTimeMillis();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒");

                        String nowTime = formatter.format(new Date(currentTime));
                        String recentModifyTime = formatter.format(new Date(files[i].lastModified()));

                        ModuleLogger.log("FileOperat.java", 0, 4, "ModuleUpdate"
                                , "旧版本" + "模块名：" + files[i].getName() + "当前时间：" + nowTime + "，上次修改时间：" + recentModifyTime + ", 已存在时间:" + ((currentTime - files[i].lastModified()) / 1000) + "秒");

                        // Ages are in milliseconds. With module_valid_time 86400000, a folder last
                        // modified 90000000 ms ago is deleted and one modified 3600000 ms ago is
                        // kept.
                        if ((currentTime - files[i].lastModified()) > module_valid_time) {
                            ModuleLogger.log("FileOperat.java", 0, 4, "ModuleUpdate", "delFilesByPath():将被删除的文件名:" + files[i].getName());

                            // The path is built by concatenation, so moduleRoot must end with a
                            // separator. result keeps the code of the last deletion and stays 0
                            // when the root is missing or nothing has expired.
                            result = deleteDirectory(moduleRoot + files[i].getName());
                            if (result == 0) {
                                ModuleLogger.log("FileOperat.java", 0, 4, "ModuleUpdate", "delFilesByPath():模块文件夹 " + files[i].getName() + " 删除成功");
                            } else {
                                ModuleLogger.log("FileOperat.java", 0, 4, "ModuleUpdate", "delFilesByPath():模块文件夹 " + files[i].getName() + " 删除失败");
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
}
