/*
 * Downloads one large gift file per call into a given directory and reports the outcome to a
 * DownloadListener. startDownload builds the Retrofit service lazily, then downloadFile creates
 * the target file and queues the request. writeResponse copies the response to disk on a thread
 * from the shared pool. The listener must be set before startDownload, because every callback path
 * calls it without a null check.
 */
package com.tencent.tv.qie.util.biggiftdownload;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.util.BaseThreadPoolUtil;
import com.tencent.tv.qie.util.download.DownloadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tv.douyu.portraitlive.advancegift.download.ApiHelper;

/**
 * 大礼物下载
 */

public class DownloadGiftManager {
    private static final String TAG = "yd";
    protected ApiInterface mApi;
    private Call<ResponseBody> mCall;
    /**
     * Receives every callback; start, progress, finish and I/O failures are invoked from the pool
     * worker thread, not from the request callback.
     */
    private DownloadListener downloadListener;

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public synchronized void startDownload(String containPath, String mDownloadUrl, String filename) {
        // The service is built once per manager from the first URL's base and reused for later
        // downloads.
        if (mApi == null) {
            //这一步是根据url设置baseurl，具体可以看方法内部
            String baseUrl = DownloadUtil.getBasUrl(mDownloadUrl);
            //这一步是创建retrofit的api对象，方便后面调用方法下载文件
            mApi = ApiHelper.getInstance().buildRetrofit(baseUrl).createService(ApiInterface.class);
        }
        //这里就是下载文件了。
        downloadFile(containPath, mDownloadUrl, filename);
    }

    private void downloadFile(String containPath, String mDownloadUrl, final String fileName) {
        //创建文件对象
        final File file = new File(containPath, fileName);
        //文件不存在且创建成功时才去下载
        if (!DownloadUtil.isFileExists(file) && DownloadUtil.createOrExistsFile(file)) {
            Log.e(TAG, "创建文件 " + fileName);
            if (mApi == null) {
                downloadListener.onDownloadFailure(file.getAbsolutePath(), fileName + "下载接口为空了");
                return;
            }
            mCall = mApi.downloadFile(mDownloadUrl);
            mCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    downloadListener.onDownloadFailure(file.getAbsolutePath(), fileName + "网络错误！");
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                    // Writing is moved off the callback thread because reading the streamed body
                    // blocks on network I/O.
                    BaseThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            writeResponse(response, file, fileName);
                        }
                    });
                }
            });
        } else {
            //这时文件存在。直接调用成功
            downloadListener.onDownLoadFileExists(file.getAbsolutePath());
        }
    }

    private void writeResponse(Response<ResponseBody> response, File mFile, String fileName) {
        InputStream is = null;//定义输入流用来读数据
        FileOutputStream fos = null;//定义输出流用来写数据
        downloadListener.onDownloadStart(mFile.getAbsolutePath(), fileName);
        if (response.body() == null) {
            downloadListener.onDownloadFailure(mFile.getAbsolutePath(), fileName + "资源错误！");
            return;
        }
        is = response.body().byteStream();
        // contentLength is -1 when the server sends no length, which moves reporting to the branch
        // after the loop.
        long total = response.body().contentLength();//获取文件大小
        try {
            fos = new FileOutputStream(mFile);
            long sum = 0;
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Integer percent of bytes written; with a total of 2048, the first full
                    // 1024-byte read reports 50 and the second reports 100.
                    downloadListener.onDownloadProgress((int) (sum * 100 / total));
                }
                // The check becomes true once sum reaches the stated total, for example 2048 of
                // 2048; the second path names a file_zip entry beside the download.
                if (total > 0 && (int) (sum * 100 / total) == 100) {
                    //TODO 此处可以去解压
                    downloadListener.onDownloadFinish(mFile.getAbsolutePath(), mFile.getParent() + File.separator + "file_zip");
                }
            }
            // With no known length, progress jumps straight to 100 and finish is reported only
            // after the whole stream has been read.
            if (total <= 0) {
                downloadListener.onDownloadProgress(100);
                downloadListener.onDownloadFinish(mFile.getAbsolutePath(), mFile.getParent() + File.separator + "file_zip");
            }
        } catch (FileNotFoundException e) {
            downloadListener.onDownloadFailure(mFile.getAbsolutePath(), fileName + "未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            downloadListener.onDownloadFailure(mFile.getAbsolutePath(), fileName + "IO错误！");
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip the
            // other.
            if (fos != null) {
                try {
                    fos.close();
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
}
