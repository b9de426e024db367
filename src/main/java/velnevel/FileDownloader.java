/*
 * Downloads one HTTP resource into a temporary file in the app cache directory, resuming from
 * bytes already there with a Range request, then copies it to saveDir under fileName. The
 * constructor fixes the directories and an optional system proxy. setSaveDir and setFileName may
 * override the destination before a download. Both startDownload overloads go through download,
 * which opens the connection, writes the body, checks the length and calls mergeTempFile. Results
 * are integer codes: 0 for success, negative values for failures, and -3 for cancellation.
 */
package velnevel;

import android.content.Context;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

public final class FileDownloader implements Downloader {

    public Context context;    // 上下文
    public String cacheDir = null; // 下载缓存临时目录
    public String saveDir = null;  // 下载后的文件保存目录
    /**
     * Set by download from the last URL path segment plus ".tmp"; mergeTempFile reads it, so
     * download must set it first.
     */
    public String tempName = null; // 临时文件的名字
    /**
     * If still null when download runs, it takes the same path segment as the temp name, so
     * setFileName must be called before download to choose another name.
     */
    public String fileName = null; // 下载后的文件名
    public URI uri = null;
    public int timeout = 0;
    public int netType;    // 网络类型

    // 如果需要代理，则配置代理
    public boolean useProxy = false;
    public String proxyHost = null;
    public int proxyPort = 0;

    /**
     * Checked before connecting and after each read; when true, download stops with -3 and leaves
     * the temp file in place for a later resume.
     */
    public boolean cancelled = false;
    /**
     * Set from the existing temp file's length; reset to 0 when the server answers 200 or the temp
     * file is already as large as the total.
     */
    public long downloadedBytes = 0;   // 已经下载的文件大小
    public long totalBytes = 0;

    /**
     * 构造函数.
     *
     * @param context 上下文
     * @param netType 网络类型
     */
    public FileDownloader(Context context, int netType) {
        this.netType = netType;

        // if synchronous call, make sure current thread
        // isn't main thread
        boolean isNeedThrowException = !NetworkUtil2.isMainThreadAllowed(context,
                netType);
        // Thread ids are compared, so only the UI thread is rejected, and only when NetworkUtil2
        // reports that main-thread network access is not allowed for this netType.
        if (isNeedThrowException && Thread.currentThread().getId() == Looper.getMainLooper()
                .getThread().getId()) {
            throw new NetworkOnMainThreadException();
        }

        this.context = context;
        cacheDir = context.getCacheDir().getAbsolutePath();

        // 初始化保存路径
        String dir = null;
        // Both branches pick an internal app directory: the cache dir when external storage is
        // mounted, the files dir otherwise; setSaveDir can replace it.
        if (FileUtil2.isExternalStorageMounted()) {
            dir = cacheDir;
        } else {
            dir = context.getFilesDir().getAbsolutePath();
        }
        saveDir = dir;

        // APN类型为3时使用系统默认代理
        int apnid = NetworkUtil2
                .getApnType(context, netType);
        if (apnid == 3) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            proxyHost = host;
            proxyPort = port;
            useProxy = true;
        }
    }

    @Override
    public final void setSaveDir(String savePath) {
        saveDir = savePath;
    }

    /**
     * 设置保存文件名称.
     *
     * @param name 文件名称
     */
    @Override
    public final void setFileName(String name) {
        fileName = name;
    }

    public final int parseUri(String url) throws DownloadException {
        try {
            // Only the syntax is checked here; download still opens the connection from the raw
            // url string.
            uri = new URI(url);
            return 0;
        } catch (URISyntaxException e) {
            // A malformed url becomes DownloadException -1053, which download catches and turns
            // into -3000.
            throw new DownloadException(-1053,
                    e.getMessage());
        }
    }

    /**
     * 下载但不进行状态反馈.
     *
     * @param url 下载地址
     * @return 错误码
     */
    @Override
    public final int startDownload(Context context, String url) {
        return download(context, url, null, netType);
    }

    @Override
    public final int startDownload(Context context, String url,
                                   DownloadListener2 listener) {
        return download(context, url, listener, netType);
    }

    // 把临时文件转换成所需要的文件
    public final int mergeTempFile() throws DownloadException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // Stays -7001 when the temp file does not exist, in which case nothing is copied.
        int nRet = -7001;
        File tmpFile = null;

        try {
            tmpFile = new File(cacheDir, tempName);
            if (tmpFile.exists()) {
                File saveFile = new File(saveDir
                        + File.separator + fileName);

                // 判断目标文件是否存在，如果存在则删除
                if (saveFile.exists()) {
                    saveFile.delete();
                    fos = new FileOutputStream(saveFile);
                } else {
                    // 创建文件
                    saveFile.getParentFile().mkdirs();
                    saveFile.createNewFile();
                    fos = new FileOutputStream(saveFile);
                }

                fis = new FileInputStream(tmpFile);
                // Copies in 1 KB chunks; the target is opened without append, so it ends up equal
                // to the temp file.
                byte[] buffer = new byte[1024];
                int c = 0;
                while ((c = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, c);
                }
                nRet = 0;
            }
        } catch (FileNotFoundException e) {
            // Each exception becomes a DownloadException, but the finally block still closes both
            // streams and deletes the temp file first.
            throw new DownloadException(-7001, e.getMessage());
        } catch (IOException e) {
            throw new DownloadException(-7056, e.getMessage());
        } catch (Exception e) {
            throw new DownloadException(-7000, e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // A close failure turns a finished copy into -7000, but the temp file is still
                    // deleted below.
                    nRet = -7000;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    nRet = -7000;
                }
            }

            // The temp file is deleted whether or not the copy worked, so after a failed merge the
            // next download starts from zero.
            if (tmpFile != null && tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        return nRet;
    }

    /**
     * 具体执行下载动作.
     *
     * @param url
     *            下载地址
     * @param listener
     *            下载时实时进度反馈
     * @param netType
     *            网络类型
     * @return 错误码
     */
    public final int download(Context context, String url, DownloadListener2 listener,
                              int netType) {

        Bundle params = new Bundle();

        FileOutputStream randomAccessFile = null;
        HttpConnection conn = null;
        InputStream is = null;
        int nRet = 0;
        // One 8 KB buffer is reused for every read.
        byte[] buf = new byte[8 * 1024];
        // Because this is an int, a declared size above Integer.MAX_VALUE makes parseInt throw,
        // and the download ends with -3000.
        int fileSize = 0;

        try {
            parseUri(url);

            if (cancelled)
                return -3;

            if (uri == null)
                return -3000;

            conn = HttpConnection.open(context, url, useProxy, proxyHost,
                    proxyPort, netType);
            String proURI = null;
            if (!TextUtils.isEmpty(proURI))
                proURI = Uri.decode(proURI);
            else if (url != null)
                proURI = Uri.decode(url);

            String extName = null;
            if (proURI != null) {
                int end = proURI.indexOf('?');
                if (end > 0) {
                    proURI = proURI.substring(0, end);
                }
                // find the last '/'
                if (!proURI.endsWith("/")) {
                    int start = proURI.lastIndexOf('/') + 1;
                    if (start > 0) {
                        extName = proURI.substring(start);
                    }
                }
            }

            if (extName == null)
                extName = null;
            if (extName == null)
                extName = "downloadfile";
            tempName = extName + ".tmp";

            if (fileName == null)
                fileName = extName;

            // The temp file lives in cacheDir whatever saveDir is; if it is missing, it is created
            // empty along with its parent directories.
            File file = new File(cacheDir, tempName);
            if (!file.exists()) {
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                file.createNewFile();
            } else {
                // 断点续传：从已下载的位置继续
                downloadedBytes = file.length();

                // Example: with 5000 bytes already on disk, this sends "Range: bytes=5000-". The
                // header is set on the underlying connection and also recorded in requestHeaders.
                String bytesStr = "bytes=" + downloadedBytes + "-";
                HttpURLConnection urlConnection = conn.urlConnection;
                // Without an underlying connection no Range is sent, and the 200 answer then
                // restarts the file from zero.
                if (urlConnection != null) {
                    urlConnection.setRequestProperty("Range", bytesStr);
                    conn.requestHeaders.put("Range", bytesStr);
                }
            }

            // initialize the http connection
            conn.connect(context);
            int statusCode = conn.responseCode;

            // if the http response code is neither 200 nor 206.
            if (statusCode != 200
                    && statusCode != 206) {
                conn.close();
                return -3000;
            }

            // then get the file total size
            String ct_range = conn.getHeader("Content-Range");
            String ct_length = conn.getHeader("Content-Length");
            // Content-Range wins because on a 206 the Content-Length covers only the remaining
            // part: "bytes 5000-9999/10000" gives 10000.
            if (ct_range != null) {
                String sSize = ct_range.split("/")[1];
                fileSize = Integer.parseInt(sSize);
            } else if (ct_length != null) {
                fileSize = Integer.parseInt(ct_length);
            }

            // if the length of the file is less or equal zero.
            if (fileSize <= 0) {
                conn.close();
                return -4000;
            }

            // after get the file size, then call back with the file size.
            long totalSize = fileSize;
            // a 200 answer carries the whole file, not the rest of it
            if (statusCode == 200 || downloadedBytes >= totalSize) {
                // Deleting the file and zeroing downloadedBytes makes the stream below open
                // without append, so the temp file is rewritten from the first byte received.
                file.delete();
                downloadedBytes = 0;
            }

            if (listener != null) {
                listener.onStart(totalSize);
            }

            is = conn.getInputStream();
            // Appends only when resuming, so new bytes land after those already on disk.
            randomAccessFile = new FileOutputStream(file, downloadedBytes == 0 ? false : true);
            int havedDownLen = 0;
            int lastPer = 0; // record the last download percent

            while (true) {
                int bufferSize = 8 * 1024;
                int readCount = is.read(buf, 0, bufferSize);
                if (readCount <= 0) {
                    break;// end of the file.
                }

                // Cancellation is seen only after a read returns, so that buffer is dropped
                // unwritten; the partial temp file stays for a resume.
                if (cancelled) {
                    conn.close();
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                    }

                    return -3;
                }

                randomAccessFile.write(buf, 0, readCount);
                if (listener != null) {
                    // Percent counts only bytes read in this call against the full size: 4096 of
                    // 10000 gives 40, even when earlier bytes came from a resume. A callback fires
                    // only when the whole-number percent changes.
                    havedDownLen += readCount;
                    float f = (float) havedDownLen / (float) fileSize;
                    int curPer = (int) (f * 100);
                    if (lastPer != curPer) {
                        listener.onProgress(totalSize, curPer);
                        lastPer = curPer;
                    }
                }
            }

            // assert the task download successfully.
            long tFile = file.length();
            if (tFile != totalSize) {
                conn.close();
                try {
                    is.close();
                } catch (IOException e) {
                }
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
                return -7;
            }

            // The merge runs while the temp stream is still open. It returns -7001 if the temp
            // file is missing and throws for other errors, which the catch below maps to -3000.
            nRet = mergeTempFile();
            if (nRet != 0) {
                conn.close();
                try {
                    is.close();
                } catch (IOException e) {
                }
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
                return nRet;
            }

            // onFinish is reached only after the copy to the save location succeeded.
            if (listener != null)
                listener.onFinish(totalSize);

            conn.close();
            try {
                is.close();
            } catch (IOException e) {
                // A close failure here still reports -7000, even though the file was already
                // copied.
                nRet = -7000;
            }
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                return -7000;
            }
            return nRet;
        } catch (Exception e) {
            if (conn != null)
                conn.close();
            nRet = -3000;
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    nRet = -7000;
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                    return -7000;
                }
            }
            return nRet;
        } catch (Throwable t) {
            if (conn != null)
                conn.close();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                }
            }
            throw t;
        }
    }
}
