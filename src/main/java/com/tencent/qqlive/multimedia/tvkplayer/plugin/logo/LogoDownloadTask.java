/*
 * Loads a logo bitmap off the UI thread and hands it to a LogoImageView and a listener. The task
 * is started with three strings: the main URL, a backup URL and a cache key. fetchLogo first
 * checks the shared BitmapCache; on a miss, loadBitmap fills a per-key cache file from an offline
 * copy or the network and decodes it. The result reaches applyBitmap on the UI thread through
 * onPostExecute. Failing steps record 10001 in errorCode, which is reported only when no bitmap
 * results and is cleared after each report.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.StorageUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.BitmapCache;
import com.tencent.qqlive.multimedia.tvkcommon.utils.FileValidator;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class LogoDownloadTask extends AsyncTask {

    private static final String LOG_TAG = "MediaPlayerMgr[TVKLogoDownload.java]";

    private LogoDownloadListener listener;

    private LogoImageView imageView;

    private Context context;

    /**
     * Shared by the background steps and applyBitmap. It is not cleared when a later source
     * succeeds, but it is only reported if no bitmap comes out.
     */
    private int errorCode = 0;

    /**
     * Set by fetchLogo before loading; it names both the cache file and the BitmapCache entry.
     */
    private String logoKey;

    /**
     * Used only as the last download source in loadBitmap.
     */
    private String backupUrl;

    public LogoDownloadTask(Context context, LogoDownloadListener listener,
            LogoImageView imageView) {
        this.listener = listener;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The cast needs the argument array itself to be a String[], which holds when execute is
        // given a String[] rather than loose arguments.
        return fetchLogo((String[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        applyBitmap(bitmap);
    }

    /**
     * With a null bitmap this reports errorCode, which is still 0 when no step failed, for example
     * when the key was null.
     */
    public void applyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setBitmap(bitmap);
            if (listener != null) {
                listener.onLoaded(bitmap);
            }
        } else if (listener != null) {
            listener.onError(errorCode);
        }
        // Cleared after each report so a later direct call does not carry an old code.
        errorCode = 0;
    }

    private Bitmap loadBitmap(String urlStr) {
        BufferedInputStream bis = null;
        final File cacheFile = StorageUtil.getCacheFile(context, "logo", logoKey);

        // Fetching starts only when the cache file is missing, so an existing file is reused as
        // is. Sources are tried in order until one reports success. The backup's result is not
        // checked, because the decode below shows whether anything arrived.
        if (cacheFile != null && !cacheFile.exists()) {
            boolean isDownloaded = tryOfflineLogo();
            if (!isDownloaded) {
                isDownloaded = downloadLogo(urlStr, false);
            }
            if (!isDownloaded) {
                isDownloaded = downloadLogo(urlStr, true);
            }
            if (!isDownloaded) {
                downloadLogo(backupUrl, false);
            }
        }

        Bitmap bitmap = null;
        // A null cacheFile leaves bitmap null. An undecodable file also yields null and is not put
        // into BitmapCache.
        if (logoKey != null && cacheFile != null) {
            try {
                bis = new BufferedInputStream(new FileInputStream(cacheFile.getAbsolutePath()));
                bitmap = BitmapFactory.decodeStream(bis);
                if (bitmap != null) {
                    BitmapCache.getInstance().put(logoKey, bitmap);
                }
            } catch (OutOfMemoryError e) {
                Logger2.e("MediaplayerMgr", e);
            } catch (FileNotFoundException e) {
                Logger2.e("MediaplayerMgr", e);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                    // ignore close failure
                }
            }
        }
        return bitmap;
    }

    private boolean tryOfflineLogo() {
        // The offline copy is used only when the proxy reports a non-empty path for this key.
        if (!TextUtils.isEmpty(TVKTencentDownloadProxy.getOfflineLogoPath(logoKey))) {
            FileInputStream tempBis = null;
            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            File cacheFile = null;
            try {
                cacheFile = StorageUtil.getCacheFile(context, "logo", logoKey);
                tempBis = new FileInputStream(TVKTencentDownloadProxy.getOfflineLogoPath(logoKey));
                fos = new FileOutputStream(cacheFile);
                bos = new BufferedOutputStream(fos);
                byte[] buffer = new byte[8192];
                int len = -1;
                // Copies in 8 KB chunks, flushing each one.
                while ((len = tempBis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                    bos.flush();
                }
                // If closing fails in the finally block, errorCode is still set even though true
                // is returned.
                return true;
            } catch (Exception e) {
                // 离线logo不可用，交由网络下载
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                try {
                    if (tempBis != null) {
                        tempBis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    Logger2.e(LOG_TAG, e);
                    errorCode = 10001;
                }
            }
        }
        return false;
    }

    private boolean downloadLogo(String imgUrl, boolean doInputOutput) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File cacheFile = null;
        HttpURLConnection logoHttpConnection = null;
        HttpsURLConnection logoHttpsConnection = null;

        try {
            cacheFile = StorageUtil.getCacheFile(context, "logo", logoKey);

            // 校验未通过时不下载
            if (true != FileValidator.isValid(cacheFile)) {
                return true;
            }

            URL icon_url = new URL(imgUrl);

            // Any protocol other than https is cast to HttpURLConnection; a URL that is not HTTP
            // fails that cast and ends in the catch, returning false.
            if ("https".equalsIgnoreCase(icon_url.getProtocol())) {
                logoHttpsConnection = (HttpsURLConnection) icon_url.openConnection();
            } else {
                logoHttpConnection = (HttpURLConnection) icon_url.openConnection();
            }

            if (logoHttpsConnection != null) {
                logoHttpsConnection.setHostnameVerifier(
                        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                // A 5 s connect timeout and a 15 s read timeout apply on both branches.
                logoHttpsConnection.setConnectTimeout(5000);
                logoHttpsConnection.setReadTimeout(15000);
                // loadBitmap's second attempt differs from its first only by enabling input and
                // output here.
                if (doInputOutput) {
                    logoHttpsConnection.setDoInput(true);
                    logoHttpsConnection.setDoOutput(true);
                }
                bis = new BufferedInputStream(logoHttpsConnection.getInputStream());
            } else {
                logoHttpConnection.setConnectTimeout(5000);
                logoHttpConnection.setReadTimeout(15000);
                if (doInputOutput) {
                    logoHttpConnection.setDoInput(true);
                    logoHttpConnection.setDoOutput(true);
                }
                bis = new BufferedInputStream(logoHttpConnection.getInputStream());
            }

            bos = new BufferedOutputStream(new FileOutputStream(cacheFile));

            byte[] buffer = new byte[8192];
            int len = -1;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                bos.flush();
            }

            return true;
        } catch (Exception e) {
            // Deleting the partial file keeps loadBitmap from decoding half a download. It also
            // lets a later run retry, since fetching starts only when the file is absent.
            if (cacheFile != null) {
                try {
                    cacheFile.delete();
                } catch (Exception e1) {
                }
            }
            Logger2.e(LOG_TAG, e);
            errorCode = 10001;
        } catch (OutOfMemoryError e) {
            if (cacheFile != null) {
                try {
                    cacheFile.delete();
                } catch (Exception e1) {
                }
            }
            e.printStackTrace();
            errorCode = 10001;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (logoHttpConnection != null) {
                    logoHttpConnection.disconnect();
                }
                if (logoHttpsConnection != null) {
                    logoHttpsConnection.disconnect();
                }
            } catch (IOException e) {
                Logger2.e(LOG_TAG, e);
                errorCode = 10001;
            }
        }
        return false;
    }

    /**
     * params must hold at least three entries (URL, backup URL, key); fewer throws an index
     * exception. This runs on the background thread.
     */
    public Bitmap fetchLogo(String... params) {
        String url = params[0];
        backupUrl = params[1];
        logoKey = params[2];
        if (logoKey == null) {
            return null;
        }

        BitmapCache bitmapCache = BitmapCache.getInstance();
        Bitmap bitmap = bitmapCache.get(logoKey);
        if (bitmap == null) {
            bitmap = loadBitmap(url);
        }
        return bitmap;
    }

    public interface LogoDownloadListener {

        /**
         * 下载完成
         */
        void onLoaded(Bitmap logo);

        /**
         * 下载过程中出现错误
         */
        void onError(int errorCode);
    }
}
