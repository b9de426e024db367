/*
 * Downloads one URL into a file and reports each outcome to a DownloadListener. startDownload
 * builds the Retrofit service once, stores the target directory in the static DEFAULT_PATH, then
 * downloadFile creates an empty file and enqueues the request. A 200 response is copied to disk on
 * a new thread by writeFile2Disk, which reports start, progress and finish. Any other outcome
 * deletes the file and reports failure. mCall, mThread and mFile hold the latest download so
 * cancle can stop it. setDownloadListener must come before startDownload, because every path calls
 * the listener without a null check.
 */
package com.tencent.tv.qie.util.download;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.base.SoraApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tv.douyu.portraitlive.advancegift.download.ApiHelper;

public class DownloadFileManager {
    private static final String TAG = "yd";

    /**
     * Latest target file; set by each downloadFile call and deleted by cancle or on failure.
     */
    private File mFile;
    private Call<ResponseBody> mCall;
    /**
     * Writer thread of the latest successful response, kept so cancle can interrupt it.
     */
    private Thread mThread;

    protected ApiInterface mApi;

    /**
     * Evaluated when the class is first loaded, so SoraApplication must already have an instance
     * by then.
     */
    public static final String QIEDIR = SoraApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + File.separator + ".QIE";
    /**
     * Static and overwritten by every startDownload, so all instances share the most recently set
     * directory, and the callbacks read it when they build reported paths.
     */
    public static String DEFAULT_PATH = QIEDIR + File.separator + "default_path";


    private DownloadListener downloadListener;

    /**
     * The file is created empty before the request is sent. If it already exists, or cannot be
     * created, onDownLoadFileExists is reported and nothing is fetched.
     */
    private void downloadFile(String url, String filename) {
        mFile = new File(DEFAULT_PATH, filename);
        if (!DownloadUtil.isFileExists(mFile) && DownloadUtil.createOrExistsFile(mFile)) {
            Log.e(TAG, "创建文件 " + filename);
            if (mApi != null) {
                mCall = mApi.downloadFile(url);
                // enqueue returns at once; Retrofit delivers the result to exactly one of the two
                // callbacks below.
                mCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                        // Only an exact 200 counts as success; for example, 206 or 304 takes the
                        // failure branch.
                        if (response.code() == 200) {
                            // The body is streamed off the callback thread, because writing to
                            // disk blocks.
                            mThread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    writeFile2Disk(response, mFile, filename);
                                }
                            };
                            mThread.start();
                        } else {
                            // Removing the empty placeholder matters because a later attempt would
                            // otherwise see an existing file and report it as already downloaded.
                            mFile.delete();
                            downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, "网络请求错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Retrofit also reports a cancelled call here, so cancle ends up in this
                        // branch as well.
                        mFile.delete();
                        downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, filename + "网络错误！");
                    }

                });
            } else {
                mFile.delete();
                downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, filename + "下载接口为空了");
            }

        } else {
            downloadListener.onDownLoadFileExists(DEFAULT_PATH + File.separator + filename);
        }

    }

    /**
     * 下载成功后，把文件写入到本地
     *
     * @param response 返回的data对象
     * @param file     保存的文件
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, String filename) {
        // Start is reported from the worker thread after the response has arrived, not when the
        // request is sent.
        downloadListener.onDownloadStart();
        if (response.body() == null) {
            file.delete();
            downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, filename + "资源错误！");
            return;
        }
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = response.body().byteStream();

        // OkHttp gives -1 when the length is unknown, which selects the 0-progress path below.
        long totalLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            int len;
            // Progress is reported once per chunk of up to 1024 bytes; a 1 MiB body gives about
            // 1024 callbacks.
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                // Integer percentage, for example 512 of 2048 bytes gives 25, and 2047 of 2048
                // gives 99. With a known length, finish fires only once every byte has arrived and
                // the value reaches exactly 100.
                int progress = totalLength > 0 ? (int) (100 * currentLength / totalLength) : 0;
                downloadListener.onDownloadProgress(progress);
                if (progress == 100) {
                    downloadListener.onDownloadFinish(DEFAULT_PATH + File.separator + filename, DEFAULT_PATH + File.separator + filename);
                }

            }
            // With an unknown length every chunk reported 0, so 100 and finish are sent once after
            // the stream ends.
            if (totalLength <= 0) {
                downloadListener.onDownloadProgress(100);
                downloadListener.onDownloadFinish(DEFAULT_PATH + File.separator + filename, DEFAULT_PATH + File.separator + filename);
            }

        } catch (FileNotFoundException e) {
            // The partial file is deleted so that the next attempt downloads again instead of
            // taking the exists branch.
            file.delete();
            downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, filename + "未找到文件！");
            e.printStackTrace();
        } catch (IOException e2) {
            file.delete();
            downloadListener.onDownloadFailure(DEFAULT_PATH + File.separator + filename, filename + "IO错误！");
            e2.printStackTrace();
        } finally {
            // Both streams are closed whatever happened; a close error is only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts only on the most recent download, since each field is replaced by every downloadFile
     * call.
     */
    public void cancle() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mFile.exists()) {
            mFile.delete();
        }

    }


    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void startDownload(String url, String path, String fileName) {
        if (mApi == null) {
            String basUrl = DownloadUtil.getBasUrl(url);
            mApi = ApiHelper.getInstance()
                    .buildRetrofit(basUrl).createService(ApiInterface.class);
        }
        // Set before downloadFile so that the file and every reported path use this directory.
        DEFAULT_PATH = path;
        downloadFile(url, fileName);
    }


    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

}
