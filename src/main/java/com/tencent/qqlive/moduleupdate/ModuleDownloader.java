/*
 * Downloads, verifies and installs one module update on a background thread, then reports each
 * outcome with a numeric code. startTask posts the work to a thread pool. sendAndRecv2 then runs a
 * fixed pipeline: check the URL host, delete any old package file, download the package, compare
 * its MD5, unzip it into a versioned directory, delete the package and record the new version in
 * the local config. downloadFile writes the totalLength and speed fields, and the pipeline reads
 * them afterwards, so these steps must run in this order on one instance. Each failing step
 * removes its leftovers, reports, logs and ends with one callback.onFailed code.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModuleDownloader {
    /**
     * Supplies the module root path, the local version records and the config update that finishes
     * a successful install.
     */
    private LocalConfigManager manager = null;
    /**
     * Download rate from the last downloadFile call, roughly in KB/s. It stays 0 when the transfer
     * took 0 ms and is only sent in the success report.
     */
    private int speed = 0;
    /**
     * Package size in bytes from the last download, taken from Content-Length or else from the
     * written file. The pipeline passes it to updateConfigFileInfo.
     */
    private int totalLength = 0;
    private ReportSender reporter;
    /**
     * Destination of the download in progress. It is kept as a field so the finally block in
     * downloadFile can close it on every exit.
     */
    private RandomAccessFile outputFile;


    public ModuleDownloader(LocalConfigManager configManager) {
        reporter = ReportSenderHolder.getReportSender();
        manager = configManager;
        outputFile = null;
    }

    /**
     * Returns at once and does the download on a TVKThreadPool worker. Results arrive only through
     * the callback, on that worker thread.
     */
    public void startTask(final UpdateTask task, final ModuleCallback callback) {
        TVKThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Here "this" is the anonymous Runnable, so this block locks only the task's own
                // object. Two tasks on one downloader are kept apart by sendAndRecv2 being
                // synchronized on the downloader.
                synchronized (this) {
                    runSendAndRecv(ModuleDownloader.this, task, callback);
                }
            }
        });
    }

    /**
     * The three strings start empty so that the Throwable handler can still report them if an
     * exception comes before they are set.
     */
    private synchronized void sendAndRecv2(UpdateTask task, ModuleCallback callback) {
        String moduleName = "";
        String vPPT = "";
        String newModuleVersion = "";
        try {
            if (task == null) {
                if (callback != null) {
                    callback.onFailed(5);
                }
                return;
            }
            String downloadUrl = task.getDownloadUrl();
            moduleName = task.getModuleName();
            TVKLocalInfoRecord localRecord = manager.getLocalInfoRecords().get(task.getModuleName());

            // The old version sent with each report. It is an empty string when this module has no
            // local record.
            vPPT = localRecord == null ? "" : localRecord.getVersion();
            newModuleVersion = task.getVersion();

            // A URL with no host fails before any file is touched, so an existing package stays in
            // place.
            if (TextUtils.isEmpty(getHost(downloadUrl))) { // 无效url,退出。
                reporter.reportAsync(270, 1, 5, 0, vPPT,
                        newModuleVersion, moduleName, 0);

                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): url request failed, erro:270");
                if (callback != null) {
                    callback.onFailed(6);
                }
                return;
            }

            // 如果本地存在老的模块文件，删除文件
            String oldModulePakPath = manager.getConfigInfo().getModuleRootPath() + task.getModuleName();
            // The package path is the module root plus the module name. Clearing it first means
            // downloadFile writes into a fresh file and not over old bytes.
            int errCode = ModuleFileUtils.deleteFile(oldModulePakPath);
            if (errCode != 0) {
                reporter.reportAsync(errCode, 2, 5, 0,
                        vPPT, newModuleVersion, moduleName, 0);

                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): delete old file failed, erro:" + errCode);
                if (callback != null) {
                    callback.onFailed(3);
                }
                return;
            }

            errCode = downloadFile(downloadUrl, oldModulePakPath);
            if (errCode != 0) {

                // 下载文件失败，删除下载了一半的文件
                ModuleFileUtils.deleteFile(oldModulePakPath);
                // Code 277 is the one downloadFile returns for an I/O or other exception. It is
                // reported with 2 as the second argument, while HTTP status codes and other
                // returned codes are reported with 1.
                if (errCode == 277) {
                    reporter.reportAsync(errCode, 2, 5, 0, vPPT,
                            newModuleVersion, moduleName, 0);
                } else {
                    reporter.reportAsync(errCode, 1, 5, 0, vPPT,
                            newModuleVersion, moduleName, 0);
                }

                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): download file failed, erro:" + errCode);
                if (callback != null) {
                    callback.onFailed(3);
                }
                return;
            }

            // check MD5
            if (!checkMd5(oldModulePakPath, task.getMd5())) {
                ModuleFileUtils.deleteFile(oldModulePakPath);
                reporter.reportAsync(279, 2, 6, 0,
                        vPPT, newModuleVersion, moduleName, 0);

                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): check md5 failed, erro:" + errCode);
                if (callback != null) {
                    callback.onFailed(7);
                }
                return;
            }

            // 解压模块包
            if (unzipFile(oldModulePakPath, task.getVersion()) != 0) {
                errCode = unzipFile(oldModulePakPath, task.getVersion());
                if (errCode != 0) {
                    ModuleFileUtils.deleteFile(oldModulePakPath);
                    ModuleFileUtils.deleteDirectory(oldModulePakPath + "_" + task.getVersion());
                    reporter.reportAsync(errCode, 2, 7, 0,
                            vPPT, newModuleVersion, moduleName, 0);

                    ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                            "sendAndRecv(): unzip file failed, erro:" + errCode);
                    if (callback != null) {
                        callback.onFailed(8);
                    }
                    return;
                }
            }
            // Once unpacked, the package file is no longer needed. A failed delete still counts as
            // an install failure, and the extracted directory is kept.
            errCode = ModuleFileUtils.deleteFile(oldModulePakPath);
            if (errCode != 0) {
                reporter.reportAsync(errCode, 2, 7, 0,
                        vPPT, newModuleVersion, moduleName, 0);
                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): delete new module file failed, erro:" + errCode);
                if (callback != null) {
                    callback.onFailed(8);
                }
                return;
            }

            // Records the new version in the config with the byte count that downloadFile left in
            // totalLength.
            errCode = manager.updateConfigFileInfo(task.getModuleName(), totalLength, task.getVersion(), task.getMd5());
            if (errCode != 0) {
                ModuleFileUtils.deleteFile(oldModulePakPath);
                ModuleFileUtils.deleteDirectory(oldModulePakPath + "_" + task.getVersion());
                reporter.reportAsync(errCode, 2, 8, 0,
                        vPPT, newModuleVersion, moduleName, 0);

                ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                        "sendAndRecv(): update config file failed, erro:" + errCode);
                if (callback != null) {
                    callback.onFailed(8);
                }
                return;

            }

            // The success report is the only one that passes a real speed; every failure report
            // passes 0.
            reporter.reportAsync(16386, 2, 5, 0,
                    vPPT, newModuleVersion, moduleName, speed);

            // 432000000 ms: five days
            ModuleFileUtils.deleteOldModuleVersions(manager.getConfigInfo().getModuleRootPath(), task.getModuleName(),
                    task.getVersion(), 432000000L);
            ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                    "sendAndRecv(): 模块更新成功. moduleName:" + task.getModuleName() + ", moduleVersion:"
                            + task.getVersion());
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        } catch (Throwable e) {
            reporter.reportAsync(513, 2, 5, 0,
                    vPPT, newModuleVersion, moduleName, 0);

            ModuleLogger.log("UpdateRev.java", 0, 4, "ModuleUpdate",
                    "sendAndRecv(): 下载流程未知错误, error:" + e.toString());
        }

    }

    /**
     * A static entry that only forwards to the instance's synchronized pipeline.
     */
    public static void runSendAndRecv(ModuleDownloader downloader, UpdateTask task, ModuleCallback callback) {
        downloader.sendAndRecv2(task, callback);
    }

    private String getHost(String srcUrl) {
        if (TextUtils.isEmpty(srcUrl)) {
            return "";
        }

        String[] sourceStrArray = srcUrl.split("/");
        if (srcUrl.startsWith("http://")) {
            if (sourceStrArray.length >= 3) {
                return sourceStrArray[2];
            } else {
                return "";
            }
        } else {
            if (sourceStrArray.length >= 1) {
                return sourceStrArray[0];
            } else {
                return "";
            }
        }
    }

    /**
     * Extracts the zip into a sibling directory named path + "_" + version and returns 0 on
     * success. Empty arguments also return 0, without extracting anything. Failure codes: 273 if
     * the directory cannot be made, 28677 for errors while reading entries, and 28672 for errors
     * while setting up.
     */
    private int unzipFile(String unzipFileName, String moudleVersion) {
        if (TextUtils.isEmpty(unzipFileName) || TextUtils.isEmpty(moudleVersion)) {
            return 0;
        }
        ZipInputStream zipInputStream = null;
        BufferedInputStream input = null;
        FileOutputStream outputStream = null;
        BufferedOutputStream output = null;
        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(unzipFileName)));
            // This reads through zipInputStream, so each inner read loop ends with -1 at the end
            // of the current entry, not the end of the archive.
            input = new BufferedInputStream(zipInputStream);

            String rootPath = unzipFileName + "_" + moudleVersion;
            File newDir = new File(rootPath);
            // An old extraction of the same version is removed first, so nothing stale is mixed
            // into the new tree.
            if (newDir.exists() && newDir.isDirectory()) {
                ModuleFileUtils.deleteDirectory(rootPath);
            }
            // mkdir creates only the last level, so the module root must already exist. It returns
            // false if the directory cannot be created.
            if (!new File(rootPath).mkdir()) {
                return 273;
            }
            // Failures while extracting entries get their own error code
            try {
                long beginTime = System.currentTimeMillis();
                ZipEntry entry = null;
                while (null != (entry = zipInputStream.getNextEntry())) {
                    if (!TextUtils.isEmpty(entry.getName())) {
                        // An entry name containing "../" ends the whole extraction with code 28677
                        // before any file is created for it.
                        if (entry.getName().contains("../")) {
                            throw new Exception("contain ../, throw err");
                        }
                    }
                    File entryName = new File(rootPath, entry.getName());
                    if (entry.isDirectory()) {
                        entryName.mkdirs();
                        continue;
                    }
                    // Each file entry gets new streams, which are closed after the entry is
                    // copied. The finally block closes only the last ones still referenced.
                    outputStream = new FileOutputStream(entryName);
                    output = new BufferedOutputStream(outputStream);
                    int size = 0;
                    byte[] buffer = new byte[102400];
                    while ((size = input.read(buffer, 0, buffer.length)) != -1) {
                        output.write(buffer, 0, size);
                    }
                    output.flush();
                    output.close();
                }
                long endTime = System.currentTimeMillis();
                ModuleLogger.log("UpdateRev.java", 0, 4,
                        "ModuleUpdate",
                        "UnzipFile(): 耗费时间： " + (endTime - beginTime)
                                + " ms。解压成功！ moduleName:" + unzipFileName);
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                return 28677;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return 28672;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {

                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the URL into the file at the given path and returns 0 on success. Empty arguments
     * return 2, I/O or other exceptions return 277, a null input stream returns 4112, and a null
     * connection returns 4097.
     */
    private int downloadFile(String downloadUrl, String oldModulePakPath) {
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(oldModulePakPath)) {
            return 2;
        }

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            if (connection != null) {
                // Codes are checked from specific to general: 302 gives 4101 before the wider
                // 300–399 range gives 4102, and 404 gives 4103 before 400–499 gives 4104. 500–598
                // gives 4105. Any other code, such as 200, goes on to the download.
                int responseCode = connection.getResponseCode();

                if (HttpURLConnection.HTTP_MOVED_TEMP == responseCode) {
                    return 4101;
                } else if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode <
                        HttpURLConnection.HTTP_BAD_REQUEST) {
                    return 4102;
                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    return 4103;
                } else if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode <
                        HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    return 4104;
                } else if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR && responseCode <
                        599) {
                    return 4105;
                }
                totalLength = 0;
                // Header index 0 can hold the status line with a null key, which would end the
                // loop at once, so the scan starts at 1. The name must match "Content-Length"
                // exactly, including case.
                int i = 1;
                while (true) {
                    String headerKey = connection.getHeaderFieldKey(i);
                    if (headerKey == null) {
                        break;

                    }
                    if (headerKey.equals("Content-Length")) {
                        // A non-numeric or too-large value throws here and is returned as 277.
                        totalLength = Integer.parseInt(connection.getHeaderField(headerKey));
                        break;
                    }
                    i++;
                }

                // The file was deleted just before this call, so "rw" opens an empty file and
                // writing starts at offset 0.
                outputFile = new RandomAccessFile(oldModulePakPath, "rw");
                inputStream = connection.getInputStream();
                if (null != inputStream) {
                    byte[] buffer = new byte[10240];
                    int ch = 0;
                    long beginTime = System.currentTimeMillis();
                    while ((ch = inputStream.read(buffer, 0, buffer.length)) > -1) {
                        outputFile.write(buffer, 0, ch);
                    }

                    long endTime = System.currentTimeMillis();

                    // Without a Content-Length header, the size comes from the written file
                    // instead.
                    if (0 == this.totalLength) {
                        File tmpFile = new File(oldModulePakPath);
                        if (tmpFile.isFile() && tmpFile.exists()) {
                            this.totalLength = (int) tmpFile.length();
                        }
                    }
                    if (0 != (endTime - beginTime)) {
                        // Bytes per millisecond is about KB/s. For example, 2,048,000 bytes in
                        // 1000 ms gives speed 2048. The zero check avoids dividing by zero on very
                        // fast transfers.
                        speed = (int) (this.totalLength / (endTime - beginTime));
                    }
                    ModuleLogger.log("UpdateRev.java", 0, 4,
                            "ModuleUpdate",
                            "TVKDownloadFile(): 耗费时间：" + (endTime - beginTime)
                                    + "ms。下载速度：" + speed
                                    + "KB/S。url:" + downloadUrl);
                    connection.disconnect();
                    return 0;
                }
                return 4112;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 删除下载失败的文件
            ModuleFileUtils.deleteFile(oldModulePakPath);
            return 277;
        } catch (Throwable e) {
            // 删除下载失败的文件
            ModuleFileUtils.deleteFile(oldModulePakPath);
            return 277;
        } finally {
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return 4097;
    }

    /**
     * Returns true only when the file's MD5 matches md5Str, ignoring case. Empty arguments, a file
     * with nothing available, or any exception give false.
     */
    private boolean checkMd5(String filePath, String md5Str) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5Str)) {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean ret = false;
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (bufferedInputStream.available() > 0) {
                // The buffer is sized from available() and the whole digest comes from that one
                // array. Reads repeat into the same buffer until end of stream.
                len = bufferedInputStream.available();
                byte[] allBytes = new byte[len];
                while (bufferedInputStream.read(allBytes, 0, len) != -1) {
                }
                digest.update(allBytes);
                byte[] res = digest.digest();
                for (byte tmpItem : res) {
                    // Each digest byte becomes two uppercase hex digits, so a 16-byte MD5 gives a
                    // 32-character string. The comparison below ignores case, so a lowercase
                    // expected value also matches.
                    builder.append(String.format("%02X", tmpItem));
                }
                String resultMd5 = builder.toString();
                if (resultMd5.equalsIgnoreCase(md5Str)) {
                    ret = true;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            ret = false;
            e.printStackTrace();
        } catch (IOException e) {
            ret = false;
        } catch (Throwable e) {
            ret = false;
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

}
